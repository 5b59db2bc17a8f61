/*
 * Reacts to focus changes on AccountActivity fields, with kind choosing the behaviour. Kind 0
 * hides the date picker when a field gains focus and ignores focus loss. Kind 1 shows the picker
 * when its field gains focus and hides it when that field loses focus. The target is held as an
 * Object and cast when the event arrives.
 */
package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.welvotro.ror.ui.accounts.AccountActivity;

import databinding.AccountBinding;

public final class AccountFocusListener implements View.OnFocusChangeListener {
    /**
     * Only 0 and 1 are handled. Any other kind makes onFocusChange do nothing.
     */
    public final int kind;

    public final Object target;

    public AccountFocusListener(Object listenerTarget, int listenerKind) {
        kind = listenerKind;
        target = listenerTarget;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        switch(kind) {
            case 0: {
                // A target that is not an AccountActivity throws ClassCastException here.
                AccountActivity activity = (AccountActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (focused) {
                    activity.hideDatePicker();
                }
                return;
            }
            case 1: {
                AccountActivity owner = (AccountActivity) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (focused) {
                    AccountBinding binding = owner.binding;
                    if (binding != null) {
                        // The picker is shown directly. The keyboard is not hidden and focus is
                        // not cleared, which the click path in MultiClickListener does.
                        binding.datePicker.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    owner.hideDatePicker();
                }
                return;
            }
        }
    }
}
