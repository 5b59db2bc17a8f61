package ror.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.journal.JournalEntryFragment;

import com.welvotro.ror.ui.journal.JournalFragment;

import org.cchmc.ror.readingbees.R;

/**
 * A button of one of several screens; kind says which screen target is and what the tap does.
 * 2: the journal entry dialog's back button closes it without saving.
 * 3: the Journal's all-awards button opens the All awards screen.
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
            case 2: {
                ((JournalEntryFragment) target).dismiss();
                break;
            }
            case 3: {
                JournalFragment fragment = (JournalFragment) target;
                NavHostFragment.findNavController(fragment).navigate(R.id.action_journal_fragment_to_allAwardsFragment);
                break;
            }
            default:
                break;
        }
    }
}
