/*
 * Creates a new ActivityRetainedComponentImpl on each build call. All of them share the one
 * singleton component given to the constructor.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builds the component that outlives an activity's configuration changes.
 */
public final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ActivityRetainedCBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public ActivityRetainedComponent build() {
    // The builder holds no state besides singletonComponent, so it can be reused.
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
