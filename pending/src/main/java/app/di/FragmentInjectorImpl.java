package app.di;

// The two injectors of FragmentInjectorImpl that wait for their fragments: JournalEntryFragment
// (Journal issue) and AllAwardsFragment (All awards issue). Each issue moves its method into
// src/main/java/app/di/FragmentInjectorImpl.java and declares it in FragmentBase.

import app.journal.JournalEntryFragment;
import app.network.repositories.FirebaseConfigRepository;
import app.util.StudyCodes;

import com.welvotro.ror.ui.awards.AllAwardsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentInjectorImpl extends FragmentBase {
  @Override
  public final void injectConfigRepo(JournalEntryFragment instance) {
    // Every fragment gets its own StudyCodes, but all of them share the single repository held by
    // the singleton component.
    FirebaseConfigRepository firebaseConfigRepository = singletonComponent.firebaseConfigRepositoryProvider.get();
    // Throws before StudyCodes is built if the provider yields null.
    Intrinsics.checkNotNullParameter(firebaseConfigRepository, "firebaseConfigRepository");
    instance.studyCodes = new StudyCodes(firebaseConfigRepository);
  }

  @Override
  public final void injectAwardsFragment(AllAwardsFragment instance) {
    FirebaseConfigRepository firebaseConfigRepository = singletonComponent.firebaseConfigRepositoryProvider.get();
    Intrinsics.checkNotNullParameter(firebaseConfigRepository, "firebaseConfigRepository");
    instance.studyCodes = new StudyCodes(firebaseConfigRepository);
  }

}
