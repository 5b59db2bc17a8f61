/*
 * Handles clicks, with kind choosing the target. Kind 0 toggles AccountActivity's date picker and
 * then always hides the keyboard and clears focus. Kind 1 records feedback on the dashboard's
 * current tip: it builds a new Tip from that tip's id, content type, topic, age group and
 * activeFlag, adds a LIKE or DISLIKE value and a local timestamp, and saves it through
 * TipsViewModel. Any other kind hides SettingsFragment's picker only if it is showing, and never
 * opens it. Each branch throws if the binding or view model it needs is still null. The target is
 * an Object cast per kind.
 */
package app.ui.listeners;

import android.view.View;

import app.database.Tip;

import app.tracker.AgeGroup;
import app.tracker.ContentType;
import app.tracker.Feedback;
import app.tracker.ReflectionTopic;

import com.welvotro.ror.ui.accounts.AccountActivity;
import com.welvotro.ror.ui.dashboard.DashboardFragment;
import com.welvotro.ror.ui.settings.SettingsFragment;
import com.welvotro.ror.viewmodels.TipsViewModel;

import databinding.AccountBinding;
import databinding.DashboardBinding;
import databinding.SettingsBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import tips.TipEntry;

public final class MultiClickListener implements View.OnClickListener {
    /**
     * 0 is the account picker toggle, 1 is tip feedback, and any other value is the settings
     * picker.
     */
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
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AccountBinding binding = activity.binding;
                if (binding != null) {
                    View datePickerView = binding.datePicker;
                    Intrinsics.checkNotNullExpressionValue(datePickerView, "binding.datePicker");
                    // Toggles the picker: a visible picker is hidden, and one in any other state,
                    // invisible or gone, is made visible.
                    if (datePickerView.getVisibility() == View.VISIBLE) {
                        activity.hideDatePicker();
                    } else {
                        AccountBinding currentBinding = activity.binding;
                        if (currentBinding != null) {
                            currentBinding.datePicker.setVisibility(View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // Runs after either toggle branch, so the keyboard is hidden and focus is
                    // cleared whether the picker opened or closed.
                    activity.hideKeyboard();
                    activity.clearAllFocus();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 1: {
                DashboardFragment fragment = (DashboardFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DashboardBinding dashboardBinding = fragment.binding;
                Feedback feedback;
                if (dashboardBinding != null) {
                    // The feedback comes from likeCheckbox's state at click time: checked gives
                    // LIKE, and anything else gives DISLIKE.
                    if (dashboardBinding.likeCheckbox.isChecked()) {
                        feedback = Feedback.LIKE;
                    } else {
                        feedback = Feedback.DISLIKE;
                    }
                    // currentTip must be set before this click, or reading its tipId throws
                    // NullPointerException.
                    TipEntry tip = fragment.currentTip;
                    int tipId = tip.tipId;
                    ContentType contentType = tip.contentType;
                    ReflectionTopic reflectionTopic = tip.topic;
                    AgeGroup ageGroup = tip.ageGroup;
                    boolean tipBookmarked = tip.activeFlag;
                    Locale aLocale = Locale.getDefault();
                    // The timestamp uses the default locale and the device's time zone, and is
                    // written with the pattern shown, for example 2 o'clock in the afternoon as
                    // 14.
                    String dateTimeFormatString = "yyyy/MM/dd HH:mm:ss";
                    SimpleDateFormat simpleDateFormatObj = new SimpleDateFormat(dateTimeFormatString, aLocale);
                    Date aDate = new Date();
                    String formattedString = simpleDateFormatObj.format(aDate);
                    Intrinsics.checkNotNullExpressionValue(formattedString, "sdf.format(d)");
                    String tipDateFormat = formattedString;
                    // This flag is true for both LIKE and DISLIKE. It records that feedback was
                    // given, not which kind.
                    boolean tipLikeDislike = true;
                    // The new Tip reuses the current tip's id and fields, so saving it records
                    // feedback against that same tip.
                    Tip updatedTip = new Tip(tipId, feedback, tipLikeDislike, contentType, reflectionTopic, ageGroup, tipBookmarked, tipDateFormat);
                    TipsViewModel tipViewModel = fragment.tipsViewModel;
                    if (tipViewModel != null) {
                        tipViewModel.saveTipsEntry(updatedTip);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("tipsViewModel");
                    throw null;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                SettingsBinding settingsBinding = settingsFragment.binding;
                if (settingsBinding != null) {
                    View datePicker = settingsBinding.datePicker;
                    Intrinsics.checkNotNullExpressionValue(datePicker, "binding.datePicker");
                    // The settings branch only closes the picker. A click while the picker is
                    // hidden does nothing.
                    if (datePicker.getVisibility() == View.VISIBLE) {
                        settingsFragment.hideDatePicker();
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
