package app.norrino;

import android.view.View;
import android.widget.CompoundButton;

import com.welvotro.ror.ui.accounts.AccountActivity;

import databinding.AccountBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in holding kind 1 (AccountActivity's "not born yet" box) only, mended as in the
 * first-commit file in pending/, which replaces this one once JournalEntryFragment (its kind 2)
 * is in.
 */
public final class CheckChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public CheckChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 1: {
                AccountActivity activity = (AccountActivity) this.target;
                int i3 = AccountActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (isChecked) {
                    activity.hasUnsavedChanges = true;
                    AccountBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View datePicker = binding.datePicker;
                    Intrinsics.checkNotNullExpressionValue(datePicker, "binding.datePicker");
                    // Visibility 0 is View.VISIBLE, so the picker is hidden only while it is
                    // showing.
                    if (datePicker.getVisibility() == 0) {
                        activity.hideDatePicker();
                    }
                } else {
                    activity.hasUnsavedChanges = false;
                }
                // Runs on both check and uncheck, after hasUnsavedChanges has been updated.
                activity.toggleBirthdayLayout();
                return;
            }
        }
    }
}
