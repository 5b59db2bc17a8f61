/*
 * Attaches to a settings input so that focus arriving there closes the date picker through the
 * fragment.
 */
package settings;

import android.view.View;

import com.welvotro.ror.ui.settings.SettingsFragment;

/**
 * Focus on the settings zip code (kind 0) or study code (kind 1). Both kinds hide the date picker
 * on focus gain; losing focus does nothing.
 */
public final class FieldFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final SettingsFragment fragment;

    public FieldFocusListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only focus gain acts, so moving from one of these fields to the other keeps the picker
        // closed.
        if (hasFocus) {
            fragment.hideDatePicker();
        }
    }
}
