package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

/**
 * Keeps the two parent components for building the activity component. The activity field starts
 * null, and the constructor does not set it.
 * activity() sets it.
 */
public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    this.activity = activity;
    return this;
  }

  @Override
  public ActivityComponent build() {
    return new ActivityCImpl(singletonComponent, activityRetainedComponent);
  }
}
