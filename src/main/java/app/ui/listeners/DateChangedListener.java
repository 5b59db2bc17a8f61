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

/**
 * Both kinds treat a picker change the same way. The birthday label shows the picked month as
 * MM/yyyy, and a Date for the picked day is stored on the target. Kind 0 writes
 * AccountActivity.birthday. Any other kind writes SettingsFragment.birthDate. Each call starts
 * from Calendar.getInstance(), which is the current moment in the default time zone.
 */
public final class DateChangedListener implements DatePicker.OnDateChangedListener {
    public final int kind;
    public final Object target;

    public DateChangedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        switch (this.kind) {
            case 0: {
                AccountActivity accountActivity = (AccountActivity) this.target;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                AccountBinding binding = accountActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = binding.birthday;
                // set(...) below fixes year, month, day, hour and minute, but the seconds and
                // milliseconds keep their values from the current moment.
                Calendar calendar = Calendar.getInstance();
                // monthOfYear is the picker's 0-based month.
                Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");
                // Day 0 of the following month: the last day of the selected month
                calendar.set(year, monthOfYear + 1, 0, 0, 0);
                // For example, day 15 with monthOfYear = 2 (March) sets day 0 of month 3, which resolves to
                // 31 March. The label then shows 03 and the year.
                Date time = calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
                String format = new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(time);
                Intrinsics.checkNotNullExpressionValue(format, "sdf.format(date)");
                textView.setText(format);
                // set(year, month, day) leaves the time of day at the current moment. Picking day
                // 15 at 10:42, for example, stores day 15 at 10:42.
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);
                // AccountActionClickListener keeps this Date on save unless notBorn is true.
                accountActivity.birthday = selectedDate.getTime();
                return;
            }
            default: {
                SettingsFragment fragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView birthdayLabel = binding2.birthday;
                Calendar monthEnd = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(monthEnd, "getInstance()");
                // Calendar is lenient, so month overflow rolls forward. Picking December
                // (monthOfYear 11) sets month 12, which is January of the next year, and day 0
                // steps back to 31 December, so the label reads 12 and the picked year.
                monthEnd.set(year, monthOfYear + 1, 0, 0, 0);
                Date monthEndTime = monthEnd.getTime();
                Intrinsics.checkNotNullExpressionValue(monthEndTime, "calendar.time");
                String monthLabel = new SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(monthEndTime);
                Intrinsics.checkNotNullExpressionValue(monthLabel, "sdf.format(date)");
                birthdayLabel.setText(monthLabel);
                Calendar selectedDate = Calendar.getInstance();
                selectedDate.set(year, monthOfYear, dayOfMonth);
                // The settings screen keeps the picked day, at the current time of day, in
                // birthDate.
                fragment.birthDate = selectedDate.getTime();
                return;
            }
        }
    }
}
