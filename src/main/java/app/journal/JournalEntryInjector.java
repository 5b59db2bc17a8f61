/*
 * BaseDialogFragment.onAttach casts its component to this interface to inject.
 */
package app.journal;

/**
 * The fragment component's injector of the journal entry dialog.
 */
public interface JournalEntryInjector {
    void injectJournalEntryFragment(JournalEntryFragment fragment);
}
