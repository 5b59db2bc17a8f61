package ror.listeners;

import android.view.View;

import com.welvotro.ror.ui.settings.SettingsFragment;

/**
 * A click listener serving several screens; the kind picks the screen the target is.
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
            case 4: {
                // The settings birthday: a tap shows the date picker or hides it, and closes the
                // keyboard.
                SettingsFragment fragment = (SettingsFragment) target;
                if (fragment.binding.datePicker.getVisibility() == View.VISIBLE) {
                    fragment.hideProgressLabel();
                } else {
                    fragment.binding.datePicker.setVisibility(View.VISIBLE);
                }
                fragment.hideKeyboard();
                fragment.clearInputFocus();
                return;
            }
        }
    }
}
