/*
 * Handles check-state changes, with kind choosing the target and the behaviour. Kind 0 forwards a
 * Chip's change to its internal runnable and then to its public listener. Kind 1 stores the
 * not-born checkbox state in AccountActivity.notBorn, hides a visible date picker on check and
 * then toggles the birthday layout. Any other kind acts on JournalEntryFragment, where checking
 * this box clears greatCheckbox. The target is an Object cast per kind, so a kind paired with the
 * wrong target throws ClassCastException.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.journal.JournalEntryFragment;
import app.ui.Chip;

import com.welvotro.ror.ui.accounts.AccountActivity;

import databinding.AccountBinding;
import databinding.JournalEntryBinding;

import kotlin.jvm.internal.Intrinsics;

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
            case 0: {
                Chip chip = (Chip) this.target;
                // The internal runnable always runs before the public listener. Either one may be
                // null and is then skipped.
                Runnable internalListener = chip.onCheckedChangeListenerInternal;
                if (internalListener != null) {
                    internalListener.run();
                }
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.onCheckedChangeListener;
                if (onCheckedChangeListener != null) {
                    // The original button and state are passed through unchanged.
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                return;
            }
            case 1: {
                AccountActivity activity = (AccountActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (isChecked) {
                    // AccountActionClickListener reads this flag to skip the birthday check and to
                    // clear the stored birthday on save.
                    activity.notBorn = true;
                    AccountBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View datePicker = binding.datePicker;
                    Intrinsics.checkNotNullExpressionValue(datePicker, "binding.datePicker");
                    // The picker is hidden only while it is showing.
                    if (datePicker.getVisibility() == View.VISIBLE) {
                        activity.hideDatePicker();
                    }
                } else {
                    // Unchecking makes the birthday required again at the next save attempt. A
                    // birthday Date picked earlier is still held.
                    activity.notBorn = false;
                }
                // Runs on both check and uncheck, after notBorn has been updated.
                activity.toggleBirthdayLayout();
                return;
            }
            default: {
                // Every kind other than 0 and 1 expects a JournalEntryFragment.
                JournalEntryFragment fragment = (JournalEntryFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (isChecked) {
                    JournalEntryBinding entryBinding = fragment.binding;
                    if (entryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Checking this box unchecks greatCheckbox, so at most one of the two stays
                    // checked. Unchecking this box leaves greatCheckbox alone.
                    if (entryBinding.greatCheckbox.isChecked()) {
                        JournalEntryBinding greatBinding = fragment.binding;
                        if (greatBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        greatBinding.greatCheckbox.setChecked(false);
                    }
                }
                return;
            }
        }
    }
}
