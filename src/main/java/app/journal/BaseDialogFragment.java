/*
 * onAttach asks generatedComponent for the fragment component, casts it to JournalEntryInjector
 * and passes itself, cast to JournalEntryFragment, to be injected. Every subclass must therefore
 * be a JournalEntryFragment, and the component must implement that interface, or the casts throw.
 * generatedComponent creates its FragmentComponentManager lazily under double-checked locking and
 * delegates to it on every call.
 */
package app.journal;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The Hilt base of JournalEntryFragment: a dialog fragment that the fragment component injects
 * once, when it is first attached.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            // Set before injecting, so a later attach of the same instance skips injection.
            injected = true;
            ((JournalEntryInjector) generatedComponent()).injectJournalEntryFragment((JournalEntryFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
