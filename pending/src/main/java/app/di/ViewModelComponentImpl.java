package app.di;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ViewModelComponentImpl viewModelComponent = this;

  public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponentImpl;
  }

  @Override
  public final o7.a_2.c_2 createFactories() {
    // These seven class names must match the keys in ViewModelFactoriesImpl.createViewModelMap.
    // Adding a view model means adding it in both places.
    d6.c_2 keysBuilder = new d6.c_2(7);
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.AwardsViewModel");
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.EventsViewModel");
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.ResourcesViewModel");
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.SplashScreenViewModel");
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.TipsViewModel");
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.UserSettingsViewModel");
    ((List) keysBuilder.r).add("com.welvotro.ror.viewmodels.VideoViewModel");
    // With seven names, this always takes the last branch and returns an unmodifiable HashSet
    // copy. A duplicate name would collapse into a single entry.
    Set keySet = ((List) keysBuilder.r).isEmpty() ? Collections.emptySet()
        : ((List) keysBuilder.r).size() == 1 ? Collections.singleton(((List) keysBuilder.r).get(0))
        : Collections.unmodifiableSet(new HashSet<>((List) keysBuilder.r));
    // Each call builds a fresh builder and key set. Nothing is cached between calls.
    ViewModelCBuilder viewModelComponentBuilder = new ViewModelCBuilder(singletonComponent, activityRetainedComponent);
    return new o7.a_2.c_2(keySet, viewModelComponentBuilder);
  }

  @Override
  public final void injectMainActivity() {}

  @Override
  public final void injectSplashActivity() {}

  @Override
  public final void injectSettingsActivity() {}

  @Override
  public final n7.c_2 activityComponentBuilder() {
    // Passes this component, so the activity component shares this view-model component.
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, viewModelComponent);
  }
}
