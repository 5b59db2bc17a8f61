/*
 * Gives each fragment component its view-model factory lookup and the inject methods the fragments
 * call. The interface methods forward to abstract ones: getHiltInternalFactoryFactory goes to
 * getFactories, and inject(AllAwardsFragment) goes to injectAwardsFragment, so the subclass
 * decides what each one does. Only the journal entry and awards inject methods take the fragment
 * instance, so they are the only ones that can set fields.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import app.journal.JournalEntryFragment;
import app.journal.JournalEntryInjector;

import com.welvotro.ror.ui.awards.AllAwardsFragment;

import journal.awards.AllAwardsInjector;

import resources.ui.AllResourcesInjector;
import resources.ui.ResourcesInjector;

/**
 * The fragment component: the fragment's view-model factory and the fragments' injectors. Those of
 * the Hilt fragment bases take no argument and inject nothing.
 */
public abstract class FragmentCBase implements FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, app.videolist.FragmentInjector,
    app.videos.fragment.FragmentInjector, ResourcesInjector, AllResourcesInjector,
    JournalEntryInjector, AllAwardsInjector {
  /**
   * Called on each factory lookup. FragmentCImpl builds a new factory every time.
   */
  public abstract DefaultViewModelFactories.InternalFactoryFactory getFactories();

  public abstract void injectUserSettingsFragment();

  public abstract void injectEventsFragment();

  public abstract void injectHomeFragment();

  public abstract void injectResourcesFragment();

  public abstract void injectTipsFragment();

  public abstract void injectVideoFragment();

  public abstract void injectAwardDetailFragment();

  public abstract void injectJournalEntryFragment(JournalEntryFragment instance);

  public abstract void injectAwardsFragment(AllAwardsFragment instance);

  @Override
  public void inject(AllAwardsFragment fragment) {
    injectAwardsFragment(fragment);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return getFactories();
  }

  @Override
  public void inject() {
  }
}
