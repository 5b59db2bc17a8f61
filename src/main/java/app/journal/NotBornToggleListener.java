/*
 * Passes each change of the box to SettingsFragment in a fixed order. It first stores the new
 * state with setNotBorn. Next it hides the date picker, only when the box was checked while the
 * picker is visible. Last it calls toggleBirthdayEnabled.
 */
package app.journal;

import android.view.View;
import android.widget.CompoundButton;

import com.welvotro.ror.ui.settings.SettingsFragment;

/**
 * The settings "not born yet" box (kind 2): the box's state is the profile's notBorn flag; checking
 * it hides an open date picker, and each change flips the birthday field between enabled and
 * disabled.
 */
public final class NotBornToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    /**
     * Stored only; onCheckedChanged does not read it.
     */
    public final int kind;

    public NotBornToggleListener(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.setNotBorn(isChecked);
        if (isChecked && fragment.binding.datePicker.getVisibility() == View.VISIBLE) {
            fragment.hideDatePicker();
        }
        // Runs on every change, whether the box was checked or unchecked.
        fragment.toggleBirthdayEnabled();
    }
}
