package app.ui.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.welvotro.ror.ui.accounts.AccountActivity;

import databinding.AccountBinding;

public final class AccountFocusListener implements View.OnFocusChangeListener {
    public final int kind;

    public final Object target;

    public AccountFocusListener(Object target2, int kind2) {
        kind = kind2;
        target = target2;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch(kind) {
            case 0: {
                AccountActivity activity = (AccountActivity) target;
                int i = AccountActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Kind 0 only hides the picker on focus gain. Losing focus leaves the picker as it
                // is.
                if (z) {
                    activity.hideDatePicker();
                }
                return;
            }
            case 1: {
                AccountActivity activity2 = (AccountActivity) target;
                int i2 = AccountActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Kind 1 ties the picker to this field: it is shown while the field is focused and
                // hidden when focus leaves.
                if (z) {
                    AccountBinding binding = activity2.binding;
                    if (binding != null) {
                        binding.datePicker.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    activity2.hideDatePicker();
                }
                return;
            }
        }
    }
}
