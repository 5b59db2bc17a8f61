/*
 * Sends a view's click to one of four screen actions, picked by the kind fixed at construction,
 * and casts target to the fragment that kind expects. The navigation cases use the fragment's
 * NavController with a fixed action id, the dialog case dismisses, and the settings case toggles
 * the picker through the fragment.
 */
package ror.listeners;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.journal.JournalEntryFragment;

import com.welvotro.ror.ui.dashboard.DashboardFragment;
import com.welvotro.ror.ui.journal.JournalFragment;
import com.welvotro.ror.ui.settings.SettingsFragment;

import org.cchmc.ror.readingbees.R;

/**
 * A button of one of several screens; kind says which screen target is and what the tap does.
 * 1: the Dashboard's all-videos button opens the Videos screen.
 * 2: the journal entry dialog's back button closes it without saving.
 * 3: the Journal's all-awards button opens the All awards screen.
 * 4: the Settings birthday shows or hides the date picker.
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
            case 1: {
                // A target of another type throws ClassCastException here, at click time rather
                // than at construction, and the same holds in every case.
                DashboardFragment fragment = (DashboardFragment) target;
                // navigate throws IllegalArgumentException when the current destination has no
                // such action, as after an earlier tap has already left the Dashboard.
                NavHostFragment.findNavController(fragment).navigate(R.id.action_dashboard_fragment_to_videos_fragment);
                break;
            }
            case 2: {
                ((JournalEntryFragment) target).dismiss();
                break;
            }
            case 3: {
                JournalFragment fragment = (JournalFragment) target;
                NavHostFragment.findNavController(fragment).navigate(R.id.action_journal_fragment_to_allAwardsFragment);
                break;
            }
            case 4: {
                // The settings birthday: a tap shows the date picker or hides it, and closes the
                // keyboard.
                SettingsFragment fragment = (SettingsFragment) target;
                // Only VISIBLE counts as shown, so INVISIBLE and GONE both lead to showing the
                // picker.
                if (fragment.binding.datePicker.getVisibility() == View.VISIBLE) {
                    fragment.hideDatePicker();
                } else {
                    fragment.binding.datePicker.setVisibility(View.VISIBLE);
                }
                fragment.hideKeyboard();
                fragment.clearInputFocus();
                return;
            }
            // Any kind outside 1 to 4, such as 0, does nothing on click.
            default:
                break;
        }
    }
}
