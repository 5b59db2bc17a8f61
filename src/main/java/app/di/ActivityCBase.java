/*
 * Ties an activity's component to the two lookups the Hilt runtime makes on it: the view-model
 * factory and the fragment component builder. Each interface method only forwards to an abstract
 * method, so the subclass decides how these objects are built and whether they are shared.
 */
package app.di;

import app.ui.listeners.ActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The activity component: the view-model factory of an activity, the builder of its fragments'
 * components and the activities' injectors (every one of them injects nothing).
 */
public abstract class ActivityCBase implements ActivityComponent, GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityInjector {
  /**
   * Called on every factory lookup through getHiltInternalFactoryFactory.
   */
  public abstract DefaultViewModelFactories.InternalFactoryFactory createFactories();

  public abstract void injectMainActivity();

  public abstract void injectSplashActivity();

  public abstract void injectSettingsActivity();

  public abstract FragmentComponentBuilder fragmentCBuilder();

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return createFactories();
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    return fragmentCBuilder();
  }

  @Override
  public void inject() {
  }
}
