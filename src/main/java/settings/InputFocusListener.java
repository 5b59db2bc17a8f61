/*
 * Ties the settings name and birthday fields to the date picker's visibility through the fragment,
 * choosing the behaviour by the kind fixed at construction.
 */
package settings;

import android.view.View;

import com.welvotro.ror.ui.settings.SettingsFragment;

/**
 * Focus on the settings child name (kind 0) or birthday (kind 1). Kind 0 hides the date picker on
 * focus gain; kind 1 shows the picker while the birthday has focus and hides it when focus leaves.
 */
public final class InputFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final SettingsFragment fragment;

    public InputFocusListener(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                if (hasFocus) {
                    fragment.hideDatePicker();
                }
                // Without this return, kind 0 would fall into the default branch and show or hide
                // the picker like the birthday field.
                return;
            // Every kind other than 0 takes the birthday branch, so a kind of 2 would act as kind
            // 1.
            default:
                if (hasFocus) {
                    fragment.binding.datePicker.setVisibility(View.VISIBLE);
                } else {
                    fragment.hideDatePicker();
                }
        }
    }
}
