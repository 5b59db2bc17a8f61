package app.ui.listeners;

import android.widget.DatePicker;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.welvotro.ror.ui.accounts.AccountActivity;
import com.welvotro.ror.ui.settings.SettingsFragment;

import databinding.AccountBinding;
import databinding.SettingsBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateChangedListener implements DatePicker.OnDateChangedListener {
    public final int kind;
    public final Object target;

    public DateChangedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateChanged(DatePicker view, int i, int i2, int i3) {
        switch (this.kind) {
            case 0: {
                AccountActivity accountActivity = (AccountActivity) this.target;
                int i4 = AccountActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                AccountBinding binding = accountActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.birthday;
                Calendar calendar = Calendar.getInstance();
                // i2 is the picker's 0-based month.
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                // Day 0 of the following month: the last day of the selected month
                calendar.set(i, i2 + 1, 0, 0, 0);
                // For example, day 15 with i2 = 2 (March) sets day 0 of month 3, which resolves to
                // 31 March. The label then shows 03 and the year.
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
                String format = new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(time);
                Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
                textView.setText(format);
                // The stored date keeps the exact picked day, while the label shows only month and
                // year. The time of day stays at the current time.
                Calendar instance = Calendar.getInstance();
                instance.set(i, i2, i3);
                accountActivity.birthday = instance.getTime();
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                int i5 = SettingsFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView2 = binding2.birthday;
                Calendar calendar2 = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(calendar2, "getInstance()");
                // Same last-day rollover as in kind 0, here for the settings birthday label.
                calendar2.set(i, i2 + 1, 0, 0, 0);
                Date time2 = calendar2.getTime();
                Intrinsics.checkNotNullExpressionValue(time2, "calendar.time");
                String format2 = new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(time2);
                Intrinsics.checkNotNullExpressionValue(format2, "sdf.format(date)");
                textView2.setText(format2);
                Calendar instance2 = Calendar.getInstance();
                instance2.set(i, i2, i3);
                // The settings branch stores the date in birthDate.
                fragment.birthDate = instance2.getTime();
                return;
            }
        }
    }
}
