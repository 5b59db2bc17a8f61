package app.ui.listeners;

import android.view.View;

import com.welvotro.ror.ui.accounts.AccountActivity;
import com.welvotro.ror.ui.settings.SettingsFragment;

import databinding.AccountBinding;
import databinding.SettingsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in holding kinds 0 (AccountActivity) and 2 (SettingsFragment) only, mended as in the
 * first-commit file in pending/, which replaces this one once DashboardFragment (its kind 1) is in.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        switch(i) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                i = AccountActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AccountBinding binding = activity.binding;
                if (binding != null) {
                    View rectangle = binding.datePicker;
                    Intrinsics.checkNotNullExpressionValue(rectangle, "binding.datePicker");
                    // Tapping toggles the picker: it is hidden if showing and shown otherwise.
                    if (rectangle.getVisibility() == 0) {
                        activity.hideDatePicker();
                    } else {
                        AccountBinding binding4 = activity.binding;
                        if (binding4 != null) {
                            binding4.datePicker.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Runs in both cases, so the keyboard is closed and no field keeps focus
                    // whichever way the picker went.
                    activity.hideKeyboard();
                    activity.clearAllFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            default: {
                SettingsFragment fragment2 = (SettingsFragment) target;
                i = SettingsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                SettingsBinding binding3 = fragment2.binding;
                if (binding3 != null) {
                    View rectangle2 = binding3.datePicker;
                    Intrinsics.checkNotNullExpressionValue(rectangle2, "binding.datePicker");
                    // Acts only when the settings picker is visible. Otherwise the tap does
                    // nothing.
                    if (rectangle2.getVisibility() == 0) {
                        fragment2.hideProgressLabel();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
        }
    }
}
