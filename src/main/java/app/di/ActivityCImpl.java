/*
 * Supplies an activity's view-model factory and its fragment component builder, and builds each
 * one anew from the singleton and retained components passed to the constructor. createFactories
 * pairs a set of seven view-model class names with a new ViewModelCBuilder that holds the same two
 * components. fragmentCBuilder hands all three components to a new FragmentCBuilder, so the
 * fragments' components can reach back here for their factories. The activity inject methods are
 * empty, so no activity gets fields from this component.
 */
package app.di;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.SetBuilder;

import java.util.Set;

public final class ActivityCImpl extends ActivityCBase {
  /**
   * Set once by the constructor and passed to every builder made here.
   */
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  /**
   * Names this instance so that fragmentCBuilder can pass it on as the activity component.
   */
  public final ActivityCImpl activityComponent = this;

  public ActivityCImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponentImpl;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory createFactories() {
    // These seven class names must match the keys in ViewModelCImpl.createViewModelMap.
    // Adding a view model means adding it in both places.
    SetBuilder<String> keysBuilder = SetBuilder.newSetBuilder(7);
    keysBuilder.add("com.welvotro.ror.viewmodels.AwardsViewModel");
    keysBuilder.add("com.welvotro.ror.viewmodels.EventsViewModel");
    keysBuilder.add("com.welvotro.ror.viewmodels.ResourcesViewModel");
    keysBuilder.add("com.welvotro.ror.viewmodels.SplashScreenViewModel");
    keysBuilder.add("com.welvotro.ror.viewmodels.TipsViewModel");
    keysBuilder.add("com.welvotro.ror.viewmodels.UserSettingsViewModel");
    keysBuilder.add("com.welvotro.ror.viewmodels.VideoViewModel");
    // With seven names, this always takes the last branch and returns an unmodifiable HashSet
    // copy. A duplicate name would collapse into a single entry.
    Set<String> keySet = keysBuilder.build();
    // Each call builds a fresh builder and key set. Nothing is cached between calls.
    ViewModelCBuilder viewModelComponentBuilder = new ViewModelCBuilder(singletonComponent, activityRetainedComponent);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, viewModelComponentBuilder);
  }

  /**
   * Empty, so an activity that asks to be injected gets no fields set.
   */
  @Override
  public final void injectMainActivity() {}

  @Override
  public final void injectSplashActivity() {}

  @Override
  public final void injectSettingsActivity() {}

  @Override
  public final FragmentComponentBuilder fragmentCBuilder() {
    // Passes this component, so the activity component shares this view-model component.
    return new FragmentCBuilder(singletonComponent, activityRetainedComponent, activityComponent);
  }
}
