package ror.listeners;

import android.view.View;

import com.welvotro.ror.ui.settings.SettingsFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in holding the settings branch (actionId 6: the logo hides the keyboard) only, as in the
 * first-commit file in pending/, which replaces this one once the journal, awards and resources
 * screens it also serves are in.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {
    public final int actionId;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                int settingsDefault = SettingsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // The only action taken here is hiding the keyboard.
                settingsFragment.hideKeyboard();
                return;
        }
    }

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
