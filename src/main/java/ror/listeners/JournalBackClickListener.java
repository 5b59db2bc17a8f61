package ror.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.journal.JournalEntryFragment;

import com.welvotro.ror.ui.journal.JournalFragment;

import org.cchmc.ror.readingbees.R;

/**
 * One click listener for several screens; kind picks the action and the type target is cast to.
 */
public final class JournalBackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public JournalBackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // The journal entry dialog's back button closes it without saving
                ((JournalEntryFragment) target).dismiss();
                return;
            case 3:
                // The journal's all-awards button
                NavHostFragment.findNavController((JournalFragment) target).navigate(R.id.action_journal_fragment_to_allAwardsFragment);
                return;
            default:
        }
    }
}
