package app.di;

import android.app.Activity;

/**
 * Keeps the two parent components for building the activity component. The activity field starts
 * null, and the constructor does not set it.
 */
public final class ActivityComponentBuilder implements n7.a_2 {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public Activity activity;

  public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

}
