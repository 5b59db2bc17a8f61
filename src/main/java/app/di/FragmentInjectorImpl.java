package app.di;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentInjectorImpl extends FragmentBase {
  public final SingletonComponentImpl singletonComponent;

  public final ViewModelComponentImpl viewModelComponent;

  public FragmentInjectorImpl(SingletonComponentImpl singletonComponent,
      ViewModelComponentImpl viewModelComponent) {
    this.singletonComponent = singletonComponent;
    this.viewModelComponent = viewModelComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getFactories() {
    // Builds a new factories object on every call.
    return viewModelComponent.createFactories();
  }

  /**
   * Nothing is injected into this fragment or the others below.
   */
  @Override
  public final void injectUserSettingsFragment() {
  }

  @Override
  public final void injectEventsFragment() {
  }

  @Override
  public final void injectHomeFragment() {
  }

  @Override
  public final void injectResourcesFragment() {
  }

  @Override
  public final void injectTipsFragment() {
  }

  @Override
  public final void injectVideoFragment() {
  }

  @Override
  public final void injectAwardDetailFragment() {
  }

}
