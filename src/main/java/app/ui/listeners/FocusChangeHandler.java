package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.welvotro.ror.ui.accounts.AccountActivity;
import com.welvotro.ror.ui.settings.SettingsFragment;

/**
 * Handles focus changes by hiding a date picker when a field gains focus. Kinds 0, 1 and 2 all do
 * the same thing on an AccountActivity, and every other kind does it on a SettingsFragment. Losing
 * focus never does anything here. The target is stored as an Object and cast by kind, so a kind
 * paired with the wrong target throws ClassCastException.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    /**
     * 0 to 2 target AccountActivity, and any other value targets SettingsFragment.
     */
    public final int kind;
    public final Object target;

    public FocusChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                AccountActivity accountActivity = (AccountActivity) this.target;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                if (hasFocus) {
                    accountActivity.hideDatePicker();
                }
                return;
            }

            case 1: {
                AccountActivity owner = (AccountActivity) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (hasFocus) {
                    owner.hideDatePicker();
                }
                return;
            }

            case 2: {
                AccountActivity owner = (AccountActivity) this.target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (hasFocus) {
                    owner.hideDatePicker();
                }
                return;
            }

            default: {
                // A negative kind also ends up here.
                SettingsFragment fragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (hasFocus) {
                    fragment.hideDatePicker();
                }
                return;
            }
        }
    }
}
