/*
 * Builds the activity-retained scope of the dependency graph on top of the singleton component.
 * The constructor wraps a lifecycle provider in DoubleCheck so one ActivityRetainedLifecycle is
 * created lazily and then reused. activityComponentBuilder() hands both this component and its
 * singleton parent to each new activity builder.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent = this;

  public Provider provideActivityRetainedLifecycleProvider;

  public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;

    // Wrap the provider so the lifecycle is created only once
    Provider lifecycleProvider = new ProvideActivityRetainedLifecycleProvider<>();
    // DoubleCheck.provider caches the first get() result, so every getActivityRetainedLifecycle
    // call on this component returns the same lifecycle.
    this.provideActivityRetainedLifecycleProvider = !(lifecycleProvider instanceof DoubleCheck)
        ? DoubleCheck.provider(lifecycleProvider) : lifecycleProvider;
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
  }

  /**
   * Unwrapped, each get() makes a new lifecycle; only the DoubleCheck wrapper in the constructor
   * makes it one per component.
   */
  public static final class ProvideActivityRetainedLifecycleProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
    }
  }

}
