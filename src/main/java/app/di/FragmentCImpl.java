/*
 * Injects fragments and hands them their view-model factory. The factory comes from the activity
 * component passed in, so fragments use the same view-model name set as their activity. Of the
 * inject methods, only the two that take a fragment instance do anything. They read the singleton
 * component's repository provider and store a StudyCodes built on it in the fragment's studyCodes
 * field.
 */
package app.di;

import app.journal.JournalEntryFragment;
import app.network.repositories.FirebaseConfigRepository;
import app.util.StudyCodes;

import com.welvotro.ror.ui.awards.AllAwardsFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentCImpl extends FragmentCBase {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityCImpl activityComponent;

  public FragmentCImpl(SingletonComponentImpl singletonComponent,
      ActivityCImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getFactories() {
    // Builds a new factories object on every call.
    return activityComponent.createFactories();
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

  @Override
  public final void injectJournalEntryFragment(JournalEntryFragment instance) {
    // Every fragment gets its own StudyCodes, but all of them share the single repository held by
    // the singleton component.
    FirebaseConfigRepository firebaseConfigRepository = singletonComponent.firebaseConfigRepositoryProvider.get();
    // Throws before StudyCodes is built if the provider yields null.
    Intrinsics.checkNotNullParameter(firebaseConfigRepository, "firebaseConfigRepository");
    // Overwrites any studyCodes already present, so injecting twice leaves the second instance.
    instance.studyCodes = new StudyCodes(firebaseConfigRepository);
  }

  @Override
  public final void injectAwardsFragment(AllAwardsFragment instance) {
    // Same steps as injectJournalEntryFragment, applied to the awards fragment.
    FirebaseConfigRepository firebaseConfigRepository = singletonComponent.firebaseConfigRepositoryProvider.get();
    Intrinsics.checkNotNullParameter(firebaseConfigRepository, "firebaseConfigRepository");
    instance.studyCodes = new StudyCodes(firebaseConfigRepository);
  }

}
