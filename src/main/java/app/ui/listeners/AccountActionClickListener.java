/*
 * Handles clicks on the account screen, with kind choosing the action. Kind 0 hides the date
 * picker if it is showing, and kind 1 hides the keyboard. Any other kind validates the form,
 * builds a User from the binding's text fields and the activity's notBorn, birthday and
 * readingGoal, and inserts it on the IO dispatcher through InsertUserTask. It then posts a
 * settings update event through EventsViewModel, finishes the activity and opens MainActivity.
 * Every read of binding or eventsViewModel throws when that property is still null.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.Editable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.database.User;

import com.welvotro.ror.ui.MainActivity;
import com.welvotro.ror.ui.accounts.AccountActivity;
import com.welvotro.ror.viewmodels.EventsViewModel;

import databinding.AccountBinding;

import java.util.Date;
import java.util.UUID;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class AccountActionClickListener implements View.OnClickListener {
    /**
     * 0 dismisses the picker, 1 hides the keyboard, and every other value runs validate-and-save.
     */
    public final int kind;

    public final AccountActivity activity;

    public AccountActionClickListener(AccountActivity accountActivity, int kind) {
        this.kind = kind;
        activity = accountActivity;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0: {
                AccountActivity accountActivity = this.activity;
                // Fails at once with an exception naming this$0 if the activity reference is null.
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                AccountBinding binding = accountActivity.binding;
                if (binding != null) {
                    View datePicker = binding.datePicker;
                    Intrinsics.checkNotNullExpressionValue(datePicker, "binding.datePicker");
                    // The picker is hidden only while it is visible. Clicking while it is already
                    // gone does nothing.
                    if (datePicker.getVisibility() == View.VISIBLE) {
                        accountActivity.hideDatePicker();
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // The call above always throws. This statement only tells Java that the branch
                    // cannot fall through.
                    throw null;
                }
                break;
            }
            case 1: {
                AccountActivity accountActivity = this.activity;
                Intrinsics.checkNotNullParameter(accountActivity, "this$0");
                accountActivity.hideKeyboard();
                break;
            }
            default: {
                AccountActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AccountBinding accountBinding = activity.binding;
                if (accountBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Fields are checked in a fixed order, and only the first failure is shown. invalid
                // ends as 1 on any failure and 0 when all checks pass.
                String message;
                int invalid;
                Editable text = accountBinding.parentName.getText();
                // isBlank treats whitespace-only text as empty, so a name of three spaces fails
                // here just like an empty field.
                if (text == null || StringsKt.isBlank(text)) {
                    message = "Please enter a parent name";
                    invalid = 1;
                } else {
                    accountBinding = activity.binding;
                    if (accountBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable childText = accountBinding.childName.getText();
                    if (childText == null || StringsKt.isBlank(childText)) {
                        message = "Please enter a child name";
                        invalid = 1;
                    } else {
                        accountBinding = activity.binding;
                        if (accountBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Editable birthdayText = accountBinding.birthday.getText();
                        // The birthday may be left empty only while notBorn is true,
                        // which is the state set by the checkbox in CheckChangeHandler.
                        if ((birthdayText == null || StringsKt.isBlank(birthdayText)) && !activity.notBorn) {
                            message = "Please enter a birthday";
                            invalid = 1;
                        } else {
                            accountBinding = activity.binding;
                            if (accountBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Editable zipcodeText = accountBinding.zipcode.getText();
                            if (zipcodeText == null || StringsKt.isBlank(zipcodeText)) {
                                message = "Please enter a zipcode";
                                invalid = 1;
                            } else if (activity.readingGoal != 0) {
                                message = "";
                                invalid = 0;
                            } else {
                                message = "Please enter a goal greater than 0";
                                invalid = 1;
                            }
                        }
                    }
                }
                // The dialog cannot be dismissed by tapping outside or by Back. Only its CANCEL
                // button closes it, and the form keeps what was typed.
                if (invalid != 0) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                    alert.setMessage(message);
                    alert.setCancelable(false);
                    // The shared instance just cancels the dialog. It does not clear or reset any
                    // field.
                    DialogCancelListener instance = DialogCancelListener.cancelInstance;
                    alert.setNegativeButton("CANCEL", instance);
                    AlertDialog errorDialog = alert.create();
                    errorDialog.setTitle("Invalid Information");
                    errorDialog.show();
                }
                // This branch and the dialog branch above exclude each other, since invalid is
                // either 0 or 1.
                if (invalid == 0) {
                    AccountBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // String.valueOf turns a null Editable into the text "null". Parent name,
                    // child name and zipcode were checked above, but the study code read below was
                    // not.
                    String parentName = String.valueOf(binding.parentName.getText());
                    AccountBinding binding2 = activity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String childName = String.valueOf(binding2.childName.getText());
                    // While notBorn is true the stored birthday is set to null, even if
                    // one was picked earlier.
                    activity.birthday = !activity.notBorn ? activity.birthday : null;
                    AccountBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String zipCode = String.valueOf(binding3.zipcode.getText());
                    AccountBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String studyCode = String.valueOf(binding4.studyCodeInputTextActivity.getText());
                    boolean notBorn = activity.notBorn;
                    Date birthday = activity.birthday;
                    int readingGoal = activity.readingGoal;
                    // This UUID becomes the stored user's id. It is drawn fresh on every
                    // successful save.
                    String uuid = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(uuid, "randomUUID().toString()");
                    User user = new User(parentName, childName, notBorn, birthday, zipCode, studyCode, readingGoal, uuid);
                    // Store the user in the background
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InsertUserTask(activity, user));
                    // The insert is only launched, not awaited. The event post and navigation
                    // below run at once, so they can finish before the database write does.
                    EventsViewModel eventsViewModel = activity.eventsViewModel;
                    if (eventsViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                        throw null;
                    }

                    AccountBinding binding5 = activity.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    // The event reads the fields from the binding again rather than reusing the
                    // values already read. For the birthday it sends the label text, for example
                    // "03/2020", rather than the Date held by the user, and it does so even when
                    // notBorn has cleared that Date.
                    String eventParentName = String.valueOf(binding5.parentName.getText());
                    AccountBinding binding6 = activity.binding;
                    if (binding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String eventChildName = String.valueOf(binding6.childName.getText());
                    AccountBinding binding7 = activity.binding;
                    if (binding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String eventBirthday = String.valueOf(binding7.birthday.getText());
                    AccountBinding binding8 = activity.binding;
                    if (binding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String eventZipCode = String.valueOf(binding8.zipcode.getText());
                    // The goal is sent as its decimal text, so a goal of 5 becomes "5".
                    String eventReadingGoal = String.valueOf(activity.readingGoal);
                    AccountBinding binding9 = activity.binding;
                    if (binding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    String eventStudyCode = String.valueOf(binding9.studyCodeInputTextActivity.getText());
                    // This is a second random UUID, separate from the user's uuid above, so the
                    // event's device id and the user's id never match.
                    String eventDeviceId = UUID.randomUUID().toString();
                    Intrinsics.checkNotNullExpressionValue(eventDeviceId, "randomUUID().toString()");
                    eventsViewModel.postSettingsUpdateEvent(eventParentName, eventChildName, eventBirthday, eventZipCode, eventReadingGoal, eventStudyCode, eventDeviceId);
                    // finish() only schedules this screen's removal, so starting MainActivity from
                    // it still works. Back will not return to the account form.
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.finish();
                    activity.startActivity(intent);
                }
                break;
            }
        }
    }
}
