/*
 * Routes clicks from several screens through one View.OnClickListener: the int actionId picks the
 * handler, and the target object is cast to the type that handler expects. Most cases are short:
 * running a handler, toggling password masking on a text field, navigating up, opening the journal
 * entry dialog, or hiding the keyboard. The journal-save case does most of the work. It validates
 * the entry form, builds text summaries of the chosen outcomes and activities, posts and records
 * awards, and launches coroutines that save the entry and post events. It then picks a tip to
 * suggest, writes the save time to shared preferences and closes the dialog. The journal-open case
 * reads that save time back from the same preferences file before showing the entry dialog.
 */
package ror.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.NavHostFragment;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import app.viewmodels.coroutines.AwardsJournalEntryDateSaver;
import app.viewmodels.coroutines.PostReadingEntryEvent;
import app.viewmodels.coroutines.PostTipFeedbackEvent;
import coroutines.SaveJournalEntry;
import coroutines.TipComparator;
import app.database.JournalEntry;
import app.database.Tip;
import databinding.JournalEntryBinding;
import app.util.DeviceFingerprint;
import app.ui.listeners.DialogCancelListener;
import app.journal.JournalEntryFragment;
import kotlin.ranges.RangesKt;
import tips.TipEntry;
import app.tracker.AgeGroup;
import app.tracker.AwardType;
import app.tracker.ContentType;
import app.tracker.Feedback;
import app.tracker.GoalStatus;
import app.tracker.ReadingOutcome;
import app.tracker.ReflectionTopic;
import app.tracker.Weekday;

import com.welvotro.ror.data.enums.JournalEntryType;
import com.welvotro.ror.ui.awards.AllAwardsFragment;
import com.welvotro.ror.ui.journal.JournalFragment;
import com.welvotro.ror.ui.resources.AllResourcesFragment;
import com.welvotro.ror.ui.settings.SettingsFragment;
import com.welvotro.ror.viewmodels.AwardsViewModel;
import com.welvotro.ror.viewmodels.EventsViewModel;
import com.welvotro.ror.viewmodels.TipsViewModel;
import com.welvotro.ror.viewmodels.VideoViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Each instance is bound to one action when it is built, and both fields are final, so a listener
 * never changes its action afterwards. onClick switches on actionId and casts target to the class
 * that case needs. A target of the wrong class fails with a ClassCastException only when the view
 * is clicked, not when the listener is built. Values 0 through 5 each have their own case, and
 * every other value, negative ones included, falls to the settings case.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. 0 runs a ClickHandler, 1 toggles a PasswordToggle, 2 and 5
     * navigate up from the awards or resources screen, 3 saves a journal entry and 4 opens the
     * entry dialog. Any other value hides the keyboard on the settings screen. The value is never
     * validated, so an unknown number silently takes the settings path.
     */
    public final int actionId;
    /**
     * The object the chosen case acts on. Its runtime class must match the cast in that case. The
     * reference is held for the life of the listener, so a fragment passed here stays reachable
     * for as long as a view keeps this listener attached.
     */
    public final Object target;

    /**
     * The view argument is never read; every case works only from target. Each case ends in a
     * return or a throw, so no case falls through into the next one, and adding a case means
     * keeping that pattern.
     */
    @Override
    public final void onClick(View view) {
        // Dispatch happens on every click. Nothing is cached in this listener between clicks. The
        // only state carried across clicks lives in the targets, such as the entry fragment's
        // selectedItems list and limitedScreenTime flag.
        switch (this.actionId) {
            case 0:
                ((ClickHandler) this.target).handle();
                return;
            case 1:
                // Flips whether the field masks its text. The PasswordToggle owns both the field
                // and the icon, and this case updates them in that order.
                PasswordToggle toggle = (PasswordToggle) this.target;
                EditText textView = toggle.textView;
                // A PasswordToggle whose field is null makes the click do nothing at all, and the
                // icon is not updated either.
                if (textView != null) {
                    // The cursor position is captured before the transformation changes, because
                    // swapping the method re-renders the text and can move the selection.
                    // getSelectionEnd gives a negative value when the field has no selection, and
                    // that value is not restored.
                    int selectionEnd = textView.getSelectionEnd();
                    EditText currentTextView = toggle.textView;
                    // The field counts as showing plain text when its current method is anything
                    // other than a PasswordTransformationMethod, null included. This decides the
                    // direction of the toggle on the next line.
                    boolean showingPlainText = currentTextView == null || !(currentTextView.getTransformationMethod() instanceof PasswordTransformationMethod);
                    // Plain text switches to masking with the shared PasswordTransformationMethod
                    // instance, and masked text switches to null, which shows the characters.
                    // Example: a masked field becomes readable after one click and is masked again
                    // after a second click.
                    toggle.textView.setTransformationMethod(showingPlainText ? PasswordTransformationMethod.getInstance() : null);
                    if (selectionEnd >= 0) {
                        // Restores the cursor captured above. Example: with the cursor after the
                        // fourth character, it is put back at position 4 once the masking has
                        // changed.
                        toggle.textView.setSelection(selectionEnd);
                    }
                    // The icon is updated after the field's state changes, so updateIcon sees the
                    // new transformation method. Calling it earlier would show the icon for the
                    // old state.
                    toggle.updateIcon();
                }
                return;
            case 2:
                // Pops the awards screen off the navigation back stack.
                AllAwardsFragment awardsFragment = (AllAwardsFragment) this.target;
                // Fails at once with an exception if the target is null, before any navigation is
                // attempted.
                Intrinsics.checkNotNullParameter(awardsFragment, "this$0");
                // The NavController is looked up from the fragment's own hierarchy. The fragment
                // must sit inside a NavHostFragment, or the lookup throws an
                // IllegalStateException.
                NavHostFragment.findNavController(awardsFragment).navigateUp();
                return;
            case 3:
                // Saves a journal entry from the dialog's form. The steps run in a fixed order:
                // validate, collect outcomes and activities, post award events, record awards,
                // save the entry, refresh, save the entry date, suggest a tip, post the feedback
                // and reading events, store the last tip and the entry time, post earned-award
                // events, and dismiss. Any exception partway through leaves the earlier steps done
                // and the later ones skipped.
                JournalEntryFragment entryFragment = (JournalEntryFragment) this.target;
                Intrinsics.checkNotNullParameter(entryFragment, "this$0");
                // binding is read again and null-checked before every widget access below. A null
                // binding at any point throws an UninitializedPropertyAccessException that names
                // binding.
                JournalEntryBinding binding = entryFragment.binding;
                if (binding != null) {
                    // A reading outcome and a goal answer are required before saving
                    boolean hasError = false;
                    // Stays null unless one of the two checks below fails. It is then used as the
                    // dialog message.
                    String errorMessage = null;
                    // The outcome checks nest so that an error is flagged only when all five
                    // boxes, great, time, books, interested and mood, are unchecked. Example: with
                    // only the mood box checked, the tests pass down to the innermost one, which
                    // sees mood checked and leaves hasError false.
                    if (!binding.greatCheckbox.isChecked()) {
                        JournalEntryBinding noTimeCheckBinding = entryFragment.binding;
                        if (noTimeCheckBinding != null) {
                            if (!noTimeCheckBinding.timeCheckbox.isChecked()) {
                                JournalEntryBinding noBooksCheckBinding = entryFragment.binding;
                                if (noBooksCheckBinding != null) {
                                    if (!noBooksCheckBinding.booksCheckbox.isChecked()) {
                                        JournalEntryBinding notInterestedCheckBinding = entryFragment.binding;
                                        if (notInterestedCheckBinding != null) {
                                            if (!notInterestedCheckBinding.interestedCheckbox.isChecked()) {
                                                JournalEntryBinding badMoodCheckBinding = entryFragment.binding;
                                                if (badMoodCheckBinding != null) {
                                                    if (!badMoodCheckBinding.moodCheckbox.isChecked()) {
                                                        hasError = true;
                                                        errorMessage = "Please select how reading went";
                                                    }
                                                } else {
                                                    // The call itself throws and names the missing
                                                    // property. The throw after it only ends the branch,
                                                    // and the same pair recurs wherever a property is
                                                    // checked below.
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    // The goal question is checked only when an outcome was chosen. At most one
                    // message is shown, and the outcome message wins when both answers are
                    // missing.
                    if (!hasError) {
                        JournalEntryBinding goalBinding = entryFragment.binding;
                        if (goalBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // RadioGroup reports -1 as the checked id when no button in the group is
                        // selected.
                        if (goalBinding.radioGroupGoal.getCheckedRadioButtonId() == -1) {
                            errorMessage = "Please select if you met your goal";
                            hasError = true;
                        }
                    }
                    // The dialog has only a cancel button and cannot be dismissed by tapping
                    // outside it or pressing back, so the user must press CANCEL to return to the
                    // form. Nothing is saved on this path; control skips the save block and
                    // reaches the final return.
                    if (hasError) {
                        // requireContext throws if the fragment is no longer attached, so the
                        // error dialog needs a live fragment.
                        Context context = entryFragment.requireContext();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage(errorMessage);
                        builder.setCancelable(false);
                        // One shared listener instance serves as the negative button's handler.
                        // Pressing CANCEL only closes the error dialog and leaves the form as it
                        // was.
                        DialogCancelListener dismissListener = DialogCancelListener.dismissInstance;
                        builder.setNegativeButton("CANCEL", dismissListener);
                        AlertDialog dialog = builder.create();
                        dialog.setTitle("Oops!");
                        dialog.show();
                    }
                    // The save path runs only after both checks passed. Everything from here to
                    // the dismiss call is that path.
                    if (!hasError) {
                        // Local copies of enum constants that are used several times below. The
                        // reading-outcome ones are also what selectedItems holds and what the tip
                        // filters test for.
                        AwardType usedTip = AwardType.USED_A_TIP;
                        AwardType sharedSocial = AwardType.SHARED_SOCIAL;
                        AwardType wentToLibrary = AwardType.WENT_TO_LIBRARY;
                        ReadingOutcome badMood = ReadingOutcome.I_WAS_NOT_IN_A_GOOD_MOOD;
                        ReadingOutcome notInterested = ReadingOutcome.CHILD_WASNT_INTERESTED;
                        ReadingOutcome noBooks = ReadingOutcome.DIDNT_HAVE_ENOUGH_BOOKS;
                        ReadingOutcome noTime = ReadingOutcome.I_DID_NOT_HAVE_ENOUGH_TIME;
                        ReadingOutcome great = ReadingOutcome.IT_WENT_GREAT;
                        // SUN is the starting value. It stays when the formatted name is Sunday,
                        // and also when the name matches none of the six other days.
                        Weekday weekday = Weekday.SUN;
                        // The day name is formatted with Locale.ENGLISH so the comparisons below
                        // see English names whatever the device language is. The date comes from
                        // the device clock in its default time zone.
                        String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(new Date());
                        Intrinsics.checkNotNullExpressionValue(dayName, "sdf.format(d)");
                        // The switch first matches the hash code of the name and then confirms it
                        // with equals, so a different string with an equal hash cannot be mistaken
                        // for a day. Example: on a Wednesday the name Wednesday passes the equals
                        // test and weekday becomes WED.
                        switch (dayName.hashCode()) {
                            case -2049557543:
                                if (!dayName.equals("Saturday")) {
                                    break;
                                } else {
                                    weekday = Weekday.SAT;
                                    break;
                                }
                            case -1984635600:
                                if (!dayName.equals("Monday")) {
                                    break;
                                } else {
                                    weekday = Weekday.MON;
                                    break;
                                }
                            case -1807319568:
                                // This case makes no assignment; weekday keeps the SUN it started
                                // with.
                                dayName.equals("Sunday");
                                break;
                            case -897468618:
                                if (!dayName.equals("Wednesday")) {
                                    break;
                                } else {
                                    weekday = Weekday.WED;
                                    break;
                                }
                            case 687309357:
                                if (!dayName.equals("Tuesday")) {
                                    break;
                                } else {
                                    weekday = Weekday.TUES;
                                    break;
                                }
                            case 1636699642:
                                if (!dayName.equals("Thursday")) {
                                    break;
                                } else {
                                    weekday = Weekday.THURS;
                                    break;
                                }
                            case 2112549247:
                                if (!dayName.equals("Friday")) {
                                    break;
                                } else {
                                    weekday = Weekday.FRI;
                                    break;
                                }
                        }
                        // activities gets a readable label for each checked activity box. awards
                        // gets the award types earned by this entry. entryTypes gets the
                        // JournalEntryType values that go into the saved JournalEntry.
                        List activities = new ArrayList();
                        List awards = new ArrayList();
                        List entryTypes = new ArrayList();
                        JournalEntryBinding greatBinding = entryFragment.binding;
                        if (greatBinding != null) {
                            // childMood collects one space-prefixed token per checked outcome, in
                            // a fixed order: great, noTime, noBooks, notInterested, badMood.
                            // Example: with great and noBooks checked the text is " great
                            // noBooks". It is posted with the reading event later in this click.
                            String childMood;
                            if (greatBinding.greatCheckbox.isChecked()) {
                                // Outcomes are appended to the fragment's selectedItems list,
                                // which this click does not clear first. The tip filters below
                                // test membership in that same list.
                                entryFragment.selectedItems.add(great);
                                childMood = " great";
                            } else {
                                childMood = "";
                            }
                            JournalEntryBinding noTimeBinding = entryFragment.binding;
                            if (noTimeBinding != null) {
                                // The same pattern as the great box: a checked box adds its
                                // outcome to selectedItems and its token to childMood. The books,
                                // interested and mood boxes below follow it too.
                                if (noTimeBinding.timeCheckbox.isChecked()) {
                                    entryFragment.selectedItems.add(noTime);
                                    childMood = childMood + " noTime";
                                }
                                JournalEntryBinding noBooksBinding = entryFragment.binding;
                                if (noBooksBinding != null) {
                                    if (noBooksBinding.booksCheckbox.isChecked()) {
                                        entryFragment.selectedItems.add(noBooks);
                                        childMood = childMood + " noBooks";
                                    }
                                    JournalEntryBinding notInterestedBinding = entryFragment.binding;
                                    if (notInterestedBinding != null) {
                                        if (notInterestedBinding.interestedCheckbox.isChecked()) {
                                            entryFragment.selectedItems.add(notInterested);
                                            childMood = childMood + " notInterested";
                                        }
                                        JournalEntryBinding badMoodBinding = entryFragment.binding;
                                        if (badMoodBinding != null) {
                                            if (badMoodBinding.moodCheckbox.isChecked()) {
                                                entryFragment.selectedItems.add(badMood);
                                                childMood = childMood + " badMood";
                                            }
                                            JournalEntryBinding libraryBinding = entryFragment.binding;
                                            if (libraryBinding != null) {
                                                // otherActivities is built the same way from the
                                                // activity boxes, in the order library, socialMedia,
                                                // tip, screenTime, sharebook, screenbook, then
                                                // summer once for each checked together box.
                                                // Example: library and tip checked give " library
                                                // tip", while read together and watch together give
                                                // " summer summer".
                                                String otherActivities;
                                                // Each of the three award boxes, library, social and
                                                // tip, adds an award type and posts its award event
                                                // at once with the device fingerprint. This happens
                                                // before awardsViewModel is checked further down. If
                                                // eventsViewModel is null the click throws here,
                                                // after any earlier events were already posted.
                                                if (libraryBinding.libraryCheckbox.isChecked()) {
                                                    activities.add("Visited a local library");
                                                    awards.add(wentToLibrary);
                                                    EventsViewModel libraryEventsViewModel = entryFragment.eventsViewModel;
                                                    if (libraryEventsViewModel != null) {
                                                        // The event name is a fixed string, and the
                                                        // fingerprint is computed for this call alone. The
                                                        // social and tip boxes below post their own names
                                                        // the same way.
                                                        libraryEventsViewModel.postAwardEvent("Award Go-To-Library", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                        otherActivities = " library";
                                                    } else {
                                                        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                        throw null;
                                                    }
                                                } else {
                                                    // No library visit leaves otherActivities empty so
                                                    // far, so the next token starts the text with its
                                                    // leading space.
                                                    otherActivities = "";
                                                }
                                                JournalEntryBinding socialBinding = entryFragment.binding;
                                                if (socialBinding != null) {
                                                    if (socialBinding.socialCheckbox.isChecked()) {
                                                        activities.add("Shared on Social Media");
                                                        awards.add(sharedSocial);
                                                        EventsViewModel socialEventsViewModel = entryFragment.eventsViewModel;
                                                        if (socialEventsViewModel != null) {
                                                            socialEventsViewModel.postAwardEvent("Award Social-Media", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                            otherActivities = otherActivities + " socialMedia";
                                                        } else {
                                                            Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                            throw null;
                                                        }
                                                    }
                                                    JournalEntryBinding tipBinding = entryFragment.binding;
                                                    if (tipBinding != null) {
                                                        // The tip box earns the tip award, which the
                                                        // recording loop below records on the awards view
                                                        // model.
                                                        if (tipBinding.tipCheckbox.isChecked()) {
                                                            activities.add("Used a tip from the App");
                                                            awards.add(usedTip);
                                                            EventsViewModel tipEventsViewModel = entryFragment.eventsViewModel;
                                                            if (tipEventsViewModel != null) {
                                                                tipEventsViewModel.postAwardEvent("Award Tip", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                otherActivities = otherActivities + " tip";
                                                            } else {
                                                                Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                throw null;
                                                            }
                                                        }
                                                        JournalEntryBinding screenTimeBinding = entryFragment.binding;
                                                        if (screenTimeBinding != null) {
                                                            if (screenTimeBinding.screenTimeCheckbox.isChecked()) {
                                                                activities.add("Limited screen time");
                                                                otherActivities = otherActivities + " screenTime";
                                                                // Only the screen-time check sets limitedScreenTime. Its
                                                                // value is later passed on as limitedScreenTime when
                                                                // the entry date is saved.
                                                                entryFragment.limitedScreenTime = true;
                                                            }
                                                            JournalEntryBinding shareBookBinding = entryFragment.binding;
                                                            if (shareBookBinding != null) {
                                                                // The SHARE book and screen book boxes add labels
                                                                // and tokens only. They earn no award and add no
                                                                // entry type.
                                                                if (shareBookBinding.shareBookCheckbox.isChecked()) {
                                                                    activities.add("Read SHARE book");
                                                                    otherActivities = otherActivities + " sharebook";
                                                                }
                                                                JournalEntryBinding screenBookBinding = entryFragment.binding;
                                                                if (screenBookBinding != null) {
                                                                    if (screenBookBinding.playBookCheckbox.isChecked()) {
                                                                        activities.add("Read screen book");
                                                                        otherActivities = otherActivities + " screenbook";
                                                                    }
                                                                    JournalEntryBinding readTogetherBinding = entryFragment.binding;
                                                                    if (readTogetherBinding != null) {
                                                                        // Each together box adds one JournalEntryType, so
                                                                        // the saved entry can carry zero to three of them,
                                                                        // in the order read, play, watch. All three add the
                                                                        // same summer token to otherActivities.
                                                                        if (readTogetherBinding.summerReadCheckbox.isChecked()) {
                                                                            activities.add("Read together");
                                                                            otherActivities = otherActivities + " summer";
                                                                            entryTypes.add(JournalEntryType.SUMMER_READ_TOGETHER);
                                                                        }
                                                                        JournalEntryBinding playTogetherBinding = entryFragment.binding;
                                                                        if (playTogetherBinding != null) {
                                                                            if (playTogetherBinding.summerPlayCheckbox.isChecked()) {
                                                                                activities.add("Play together");
                                                                                otherActivities = otherActivities + " summer";
                                                                                entryTypes.add(JournalEntryType.SUMMER_PLAY_TOGETHER);
                                                                            }
                                                                            JournalEntryBinding watchTogetherBinding = entryFragment.binding;
                                                                            if (watchTogetherBinding != null) {
                                                                                if (watchTogetherBinding.summerWatchCheckbox.isChecked()) {
                                                                                    activities.add("Watch together");
                                                                                    otherActivities = otherActivities + " summer";
                                                                                    entryTypes.add(JournalEntryType.SUMMER_WATCH_TOGETHER);
                                                                                }
                                                                                // awardsViewModel is checked only now, after any
                                                                                // award events were already posted above. A null
                                                                                // value throws without recording anything.
                                                                                AwardsViewModel awardsViewModel = entryFragment.awardsViewModel;
                                                                                if (awardsViewModel != null) {
                                                                                    // Each collected award is recorded by comparing its
                                                                                    // ordinal with fixed numbers; an award whose ordinal
                                                                                    // matches none of the four numbers is skipped. Each
                                                                                    // box adds its type at most once, so awards holds at
                                                                                    // most three entries and none is recorded twice.
                                                                                    Iterator awardIterator = awards.iterator();
                                                                                    while (awardIterator.hasNext()) {
                                                                                        // The ordinal depends on the declaration order of
                                                                                        // AwardType's constants. Reordering or inserting
                                                                                        // constants changes which branch each award takes.
                                                                                        int ordinal = ((AwardType) awardIterator.next()).ordinal();
                                                                                        if (ordinal == 11) {
                                                                                            awardsViewModel.recordAward(usedTip);
                                                                                        } else if (ordinal == 13) {
                                                                                            awardsViewModel.recordAward(wentToLibrary);
                                                                                        } else if (ordinal == 14) {
                                                                                            awardsViewModel.recordAward(sharedSocial);
                                                                                        } else if (ordinal == 15) {
                                                                                            awardsViewModel.recordAward(AwardType.VISIT_LINK);
                                                                                        }
                                                                                    }
                                                                                    // goalStatus has to be set on the fragment before
                                                                                    // this click. The radio-button check above does not
                                                                                    // read this field, and a null value throws here
                                                                                    // before the entry is built.
                                                                                    GoalStatus goalStatus = entryFragment.goalStatus;
                                                                                    Intrinsics.checkNotNull(goalStatus);
                                                                                    // The entry takes the weekday worked out above, the
                                                                                    // goal status, the flag true and the collected entry
                                                                                    // types. The last argument is passed as a literal.
                                                                                    JournalEntry journalEntry = new JournalEntry(weekday, goalStatus, true, entryTypes, 48);
                                                                                    VideoViewModel videoViewModel = entryFragment.videoViewModel;
                                                                                    // A null videoViewModel throws before the entry is
                                                                                    // saved, but after award events were posted and
                                                                                    // awards were recorded.
                                                                                    if (videoViewModel != null) {
                                                                                        // The entry is handed off for saving before the
                                                                                        // journal screen is refreshed, so the refresh
                                                                                        // cannot affect the entry built above.
                                                                                        BuildersKt.launch(ViewModelKt.getViewModelScope(videoViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveJournalEntry(videoViewModel, journalEntry, null));
                                                                                        // launch returns without waiting for the save
                                                                                        // coroutine to finish, so refresh is not ordered
                                                                                        // after the entry is actually stored.
                                                                                        entryFragment.refreshable.refresh();
                                                                                        AwardsViewModel dateAwardsViewModel = entryFragment.awardsViewModel;
                                                                                        if (dateAwardsViewModel != null) {
                                                                                            FragmentActivity activity = entryFragment.requireActivity();
                                                                                            // limitedScreenTime is read after the refresh and is true
                                                                                            // only when the screen-time box was checked during
                                                                                            // this click.
                                                                                            boolean limitedScreenTime = entryFragment.limitedScreenTime;
                                                                                            // The date saver runs on the awards view model's IO
                                                                                            // dispatcher and receives the activity and the
                                                                                            // screen-time flag. launch returns at once, so the
                                                                                            // award flags read near the end of this click are
                                                                                            // read without waiting for this coroutine.
                                                                                            BuildersKt.launch(ViewModelKt.getViewModelScope(dateAwardsViewModel), dateAwardsViewModel.getIoDispatcher(), CoroutineStart.DEFAULT, new AwardsJournalEntryDateSaver(activity, dateAwardsViewModel, limitedScreenTime, null));
                                                                                            TipsViewModel tipsViewModel = entryFragment.tipsViewModel;
                                                                                            if (tipsViewModel != null) {
                                                                                                // selectedItems is the fragment's own list, taken by
                                                                                                // reference, so the filters below see every outcome
                                                                                                // appended to it.
                                                                                                ArrayList<ReadingOutcome> selectedItems = entryFragment.selectedItems;
                                                                                                VideoViewModel ageVideoViewModel = entryFragment.videoViewModel;
                                                                                                if (ageVideoViewModel != null) {
                                                                                                    // The child's age in months is read from the video
                                                                                                    // view model. Here it only decides the age bucket
                                                                                                    // below.
                                                                                                    int childAgeInMonths = ageVideoViewModel.childAgeInMonths;
                                                                                                    ReflectionTopic parentTopic = ReflectionTopic.PARENT;
                                                                                                    ReflectionTopic booksTopic = ReflectionTopic.BOOKS;
                                                                                                    ContentType aspirational = ContentType.ASPIRATIONAL;
                                                                                                    AgeGroup anyAge = AgeGroup.ANY;
                                                                                                    // The check labels the list mood and throws if
                                                                                                    // selectedItems is null.
                                                                                                    Intrinsics.checkNotNullParameter(selectedItems, "mood");
                                                                                                    // Each save suggests from its own outcomes only.
                                                                                                    tipsViewModel.suggestedTips.clear();
                                                                                                    // The age bucket depends only on childAgeInMonths. For
                                                                                                    // example, 18 gives INFANTS_TODDLERS and 19 gives
                                                                                                    // PRESCHOOLERS.
                                                                                                    AgeGroup childAgeGroup = childAgeInMonths > 18 ? AgeGroup.PRESCHOOLERS : AgeGroup.INFANTS_TODDLERS;
                                                                                                    // tipsAll is the full tip set and visibleTips the
                                                                                                    // subset already shown. Only tips that are not yet
                                                                                                    // visible become candidates for the outcome filters.
                                                                                                    List<TipEntry> allTips = tipsViewModel.tipsAll;
                                                                                                    List<TipEntry> visibleTips = tipsViewModel.visibleTips;
                                                                                                    // Tips that are not among the visible ones yet
                                                                                                    ArrayList unseenTips = new ArrayList();
                                                                                                    // A tip is unseen when no visible tip shares its
                                                                                                    // tipId. Example: tipsAll with ids 1, 2, 3 and
                                                                                                    // visibleTips with id 2 leave 1 and 3. An empty
                                                                                                    // visibleTips skips the inner scan and makes every
                                                                                                    // tip unseen. Each tip is compared with every
                                                                                                    // visible tip, so the cost grows with the product of
                                                                                                    // the two list sizes.
                                                                                                    for (TipEntry tipEntry : allTips) {
                                                                                                        Iterable<TipEntry> iterable = visibleTips;
                                                                                                        boolean alreadyVisible = false;
                                                                                                        // The isEmpty shortcut applies only when visibleTips
                                                                                                        // is a Collection. Any other Iterable is scanned,
                                                                                                        // and an empty one simply yields no match.
                                                                                                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                                                                                                            Iterator<TipEntry> visibleIterator = iterable.iterator();
                                                                                                            while (true) {
                                                                                                                if (!visibleIterator.hasNext()) {
                                                                                                                    break;
                                                                                                                }
                                                                                                                if (visibleIterator.next().tipId == tipEntry.tipId) {
                                                                                                                    alreadyVisible = true;
                                                                                                                    break;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                        if (!alreadyVisible) {
                                                                                                            unseenTips.add(tipEntry);
                                                                                                        }
                                                                                                    }
                                                                                                    // candidateTips is a fresh list, so the filters
                                                                                                    // below only read it and change neither unseenTips
                                                                                                    // nor the view model's lists.
                                                                                                    List candidateTips = CollectionsKt.toMutableList(unseenTips);
                                                                                                    // Each selected outcome fills its own view-model
                                                                                                    // list and appends the same tips to suggestedTips.
                                                                                                    // Outcomes are not exclusive: with both great and
                                                                                                    // badMood checked, aspirational and parent tips are
                                                                                                    // added twice, which doubles their weight when one
                                                                                                    // is picked.
                                                                                                    if (selectedItems.contains(great)) {
                                                                                                        // Every filter here keeps tips whose ageGroup is ANY
                                                                                                        // or equals the child's bucket and drops tips for
                                                                                                        // the other bucket. The great outcome joins three
                                                                                                        // filters in this order: aspirational content,
                                                                                                        // screens topic, parent topic. A tip that is both
                                                                                                        // aspirational and on the parent topic therefore
                                                                                                        // appears twice in greatTips.
                                                                                                        ArrayList aspirationalMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            // Aspirational is a content type, not a topic, so
                                                                                                            // this filter matches across all topics.
                                                                                                            if (entry.contentType == aspirational && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                aspirationalMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List aspirationalTips = CollectionsKt.toMutableList(aspirationalMatches);
                                                                                                        ArrayList screenMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == ReflectionTopic.SCREENS && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                screenMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List screenTips = CollectionsKt.toMutableList(screenMatches);
                                                                                                        ArrayList parentMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == parentTopic && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                parentMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List parentTips = CollectionsKt.toMutableList(parentMatches);
                                                                                                        // plus keeps order and duplicates, so greatTips is
                                                                                                        // the aspirational matches, then the screen matches,
                                                                                                        // then the parent matches.
                                                                                                        List combined = CollectionsKt.plus(CollectionsKt.plus(aspirationalTips, screenTips), parentTips);
                                                                                                        List greatTips = CollectionsKt.toMutableList(combined);
                                                                                                        // greatTips is replaced, not merged, on each save
                                                                                                        // where great is selected.
                                                                                                        tipsViewModel.greatTips = (ArrayList) greatTips;
                                                                                                        // suggestedTips was cleared at the start of this
                                                                                                        // save, so it holds this save's outcomes only.
                                                                                                        tipsViewModel.suggestedTips = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus(tipsViewModel.suggestedTips, greatTips));
                                                                                                    }
                                                                                                    // No books: only books-topic tips in the child's
                                                                                                    // bucket or ANY, copied into their own list before
                                                                                                    // being stored.
                                                                                                    if (selectedItems.contains(noBooks)) {
                                                                                                        ArrayList bookMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == booksTopic && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                bookMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List bookTips = CollectionsKt.toMutableList(bookMatches);
                                                                                                        // bookTips holds only this save's book
                                                                                                        // matches.
                                                                                                        tipsViewModel.bookTips = (ArrayList) bookTips;
                                                                                                        // Appends to the list built so far in this save, so
                                                                                                        // with great and noBooks both chosen, the book tips
                                                                                                        // come after the great tips.
                                                                                                        tipsViewModel.suggestedTips = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus(tipsViewModel.suggestedTips, bookTips));
                                                                                                    }
                                                                                                    // Not enough time: aspirational tips followed by
                                                                                                    // time-topic tips, stored in noTimeTips and appended
                                                                                                    // to suggestedTips.
                                                                                                    if (selectedItems.contains(noTime)) {
                                                                                                        ArrayList aspirationalMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.contentType == aspirational && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                aspirationalMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List aspirationalTips = CollectionsKt.toMutableList(aspirationalMatches);
                                                                                                        ArrayList timeMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == ReflectionTopic.TIME && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                timeMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        // A tip that is aspirational and also on the time
                                                                                                        // topic lands in noTimeTips twice.
                                                                                                        List combined = CollectionsKt.plus(aspirationalTips, CollectionsKt.toMutableList(timeMatches));
                                                                                                        List noTimeTips = CollectionsKt.toMutableList(combined);
                                                                                                        tipsViewModel.noTimeTips = (ArrayList) noTimeTips;
                                                                                                        tipsViewModel.suggestedTips = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus(tipsViewModel.suggestedTips, noTimeTips));
                                                                                                    }
                                                                                                    // Not interested: process-topic tips followed by
                                                                                                    // child-topic tips, stored in notInterestedTips and
                                                                                                    // appended to suggestedTips.
                                                                                                    if (selectedItems.contains(notInterested)) {
                                                                                                        ArrayList processMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == ReflectionTopic.PROCESS && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                processMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List processTips = CollectionsKt.toMutableList(processMatches);
                                                                                                        ArrayList childMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == ReflectionTopic.CHILD && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                childMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List combined = CollectionsKt.plus(processTips, CollectionsKt.toMutableList(childMatches));
                                                                                                        List notInterestedTips = CollectionsKt.toMutableList(combined);
                                                                                                        tipsViewModel.notInterestedTips = (ArrayList) notInterestedTips;
                                                                                                        tipsViewModel.suggestedTips = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus(tipsViewModel.suggestedTips, notInterestedTips));
                                                                                                    }
                                                                                                    // The "bad mood" outcome uses the same two filters
                                                                                                    // as the last two in the great branch, aspirational
                                                                                                    // and parent. The result goes to badMoodTips
                                                                                                    // instead.
                                                                                                    if (selectedItems.contains(badMood)) {
                                                                                                        ArrayList aspirationalMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.contentType == aspirational && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                aspirationalMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        List aspirationalTips = CollectionsKt.toMutableList(aspirationalMatches);
                                                                                                        ArrayList parentMatches = new ArrayList();
                                                                                                        for (Object candidate : candidateTips) {
                                                                                                            TipEntry entry = (TipEntry) candidate;
                                                                                                            if (entry.topic == parentTopic && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                parentMatches.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        // A tip that is aspirational and on the parent topic
                                                                                                        // appears twice here, as in the great branch.
                                                                                                        List combined = CollectionsKt.plus(aspirationalTips, CollectionsKt.toMutableList(parentMatches));
                                                                                                        List badMoodTips = CollectionsKt.toMutableList(combined);
                                                                                                        tipsViewModel.badMoodTips = (ArrayList) badMoodTips;
                                                                                                        tipsViewModel.suggestedTips = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.plus(tipsViewModel.suggestedTips, badMoodTips));
                                                                                                    }
                                                                                                    // Pick a random suggested tip, or fall back to sorted book tips
                                                                                                    int chosenIndex;
                                                                                                    // A suggestion index is picked from the whole of
                                                                                                    // suggestedTips only when it holds two or more tips.
                                                                                                    // With exactly one tip the index is 0. With none,
                                                                                                    // the list is rebuilt from book tips first.
                                                                                                    if (tipsViewModel.suggestedTips.size() > 1) {
                                                                                                        // Example: with 4 suggestions the range is 0 to 3
                                                                                                        // and each index is equally likely. A tip that
                                                                                                        // appears twice in the list is twice as likely to be
                                                                                                        // chosen.
                                                                                                        IntRange indexRange = new IntRange(0, tipsViewModel.suggestedTips.size() - 1);
                                                                                                        Random.Default random = Random.Default;
                                                                                                        Intrinsics.checkNotNullParameter(indexRange, "<this>");
                                                                                                        try {
                                                                                                            chosenIndex = RangesKt.random(indexRange, random);
                                                                                                        } catch (IllegalArgumentException e) {
                                                                                                            // An IllegalArgumentException from random is
                                                                                                            // rethrown as a NoSuchElementException with the same
                                                                                                            // message. Size is at least 2 on this path, so the
                                                                                                            // range is not empty.
                                                                                                            String message = e.getMessage();
                                                                                                            throw new NoSuchElementException(message);
                                                                                                        }
                                                                                                    } else {
                                                                                                        // This fallback runs only when no outcome filter
                                                                                                        // added anything and suggestedTips was already
                                                                                                        // empty. The next line empties a list that is
                                                                                                        // already empty, and the list is then replaced.
                                                                                                        if (tipsViewModel.suggestedTips.isEmpty()) {
                                                                                                            tipsViewModel.suggestedTips.clear();
                                                                                                            ArrayList bookMatches = new ArrayList();
                                                                                                            // The fallback draws from visibleTips, the tips
                                                                                                            // already shown, not from candidateTips. It keeps
                                                                                                            // books-topic tips in the child's bucket or ANY.
                                                                                                            for (Object candidate : visibleTips) {
                                                                                                                TipEntry entry = (TipEntry) candidate;
                                                                                                                if (entry.topic == booksTopic && (entry.ageGroup == anyAge || entry.ageGroup == childAgeGroup)) {
                                                                                                                    bookMatches.add(candidate);
                                                                                                                }
                                                                                                            }
                                                                                                            List fallbackTips = CollectionsKt.toMutableList(bookMatches);
                                                                                                            tipsViewModel.suggestedTips = (ArrayList) fallbackTips;
                                                                                                            // Sorting happens only with two or more tips.
                                                                                                            // TipComparator decides which tip lands at index 0
                                                                                                            // and is therefore the one chosen.
                                                                                                            if (fallbackTips.size() > 1) {
                                                                                                                CollectionsKt.sortWith(fallbackTips, new TipComparator<>());
                                                                                                            }
                                                                                                        }
                                                                                                        // Index 0 serves both a single suggestion and the
                                                                                                        // sorted fallback list.
                                                                                                        chosenIndex = 0;
                                                                                                    }
                                                                                                    // getOrNull returns null when the list is empty,
                                                                                                    // which happens when the fallback also found no book
                                                                                                    // tips. In that case no tip is saved.
                                                                                                    TipEntry chosenTip = (TipEntry) CollectionsKt.getOrNull(tipsViewModel.suggestedTips, chosenIndex);
                                                                                                    if (chosenTip != null) {
                                                                                                        int tipId = chosenTip.tipId;
                                                                                                        Feedback feedback = chosenTip.feedback;
                                                                                                        ContentType tipContentType = chosenTip.contentType;
                                                                                                        ReflectionTopic tipTopic = chosenTip.topic;
                                                                                                        AgeGroup tipAgeGroup = chosenTip.ageGroup;
                                                                                                        boolean tipActive = chosenTip.activeFlag;
                                                                                                        Locale tipLocale = Locale.getDefault();
                                                                                                        // The timestamp uses the device's default locale and
                                                                                                        // time zone at one-second precision.
                                                                                                        SimpleDateFormat tipDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", tipLocale);
                                                                                                        Date tipDate = new Date();
                                                                                                        String savedAt = tipDateFormat.format(tipDate);
                                                                                                        Intrinsics.checkNotNullExpressionValue(savedAt, "sdf.format(d)");
                                                                                                        // The saved Tip copies the chosen tip's id,
                                                                                                        // feedback, content type, topic, age group and
                                                                                                        // active flag. The third argument is true, and the
                                                                                                        // formatted time is the last field.
                                                                                                        tipsViewModel.saveTipsEntry(new Tip(tipId, feedback, true, tipContentType, tipTopic, tipAgeGroup, tipActive, savedAt));
                                                                                                    }
                                                                                                    // -1 marks that no tip was chosen, and saveLastTip
                                                                                                    // receives it in that case.
                                                                                                    int lastTipId = chosenTip != null ? chosenTip.tipId : -1;
                                                                                                    TipsViewModel currentTipsViewModel = entryFragment.tipsViewModel;
                                                                                                    if (currentTipsViewModel != null) {
                                                                                                        // currentTips collects the visible tips whose id
                                                                                                        // equals currentTipId. Only the first one's feedback
                                                                                                        // is used.
                                                                                                        Iterable currentVisibleTips = currentTipsViewModel.visibleTips;
                                                                                                        ArrayList currentTips = new ArrayList();
                                                                                                        for (Object candidate : currentVisibleTips) {
                                                                                                            // tipId is compared against currentTipId, so
                                                                                                            // currentTipId must hold a tip id, not a list
                                                                                                            // position.
                                                                                                            if (((TipEntry) candidate).tipId == currentTipsViewModel.currentTipId) {
                                                                                                                currentTips.add(candidate);
                                                                                                            }
                                                                                                        }
                                                                                                        // String.valueOf turns a null feedback, or no tip
                                                                                                        // matching currentTipId, into the text "null", so
                                                                                                        // the feedback event always carries a non-null string.
                                                                                                        String currentFeedback = String.valueOf(currentTips.isEmpty() ? null : ((TipEntry) CollectionsKt.first(currentTips)).feedback);
                                                                                                        TipsViewModel indexTipsViewModel = entryFragment.tipsViewModel;
                                                                                                        if (indexTipsViewModel != null) {
                                                                                                            int currentTipId = indexTipsViewModel.currentTipId;
                                                                                                            EventsViewModel feedbackEventsViewModel = entryFragment.eventsViewModel;
                                                                                                            if (feedbackEventsViewModel != null) {
                                                                                                                // The device fingerprint is computed again for each
                                                                                                                // event in this click rather than once and reused.
                                                                                                                String deviceId = DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext());
                                                                                                                Intrinsics.checkNotNullParameter(deviceId, "deviceId");
                                                                                                                // The feedback event reports the tip matched by
                                                                                                                // currentTipId, not the tip just chosen above.
                                                                                                                BuildersKt.launch(ViewModelKt.getViewModelScope(feedbackEventsViewModel), feedbackEventsViewModel.getIoDispatcher(), CoroutineStart.DEFAULT, new PostTipFeedbackEvent(feedbackEventsViewModel, currentTipId, currentFeedback, deviceId, null));
                                                                                                            } else {
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                throw null;
                                                                                                            }
                                                                                                        } else {
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tipsViewModel");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        // This second timestamp is taken moments after the
                                                                                                        // tip's and is the value stored in preferences
                                                                                                        // below. The two can differ when the click crosses a
                                                                                                        // second boundary.
                                                                                                        Locale entryLocale = Locale.getDefault();
                                                                                                        SimpleDateFormat entryDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", entryLocale);
                                                                                                        Date entryTime = new Date();
                                                                                                        String entryDate = entryDateFormat.format(entryTime);
                                                                                                        Intrinsics.checkNotNullExpressionValue(entryDate, "sdf.format(d)");
                                                                                                        EventsViewModel entryEventsViewModel = entryFragment.eventsViewModel;
                                                                                                        if (entryEventsViewModel != null) {
                                                                                                            // The duration comes from the fragment's
                                                                                                            // readingGoal and is not read from any input in
                                                                                                            // this click.
                                                                                                            int duration = entryFragment.readingGoal;
                                                                                                            GoalStatus entryGoalStatus = entryFragment.goalStatus;
                                                                                                            Intrinsics.checkNotNull(entryGoalStatus);
                                                                                                            // The goal is sent as its API value string.
                                                                                                            // checkNotNull above throws if goalStatus is null at
                                                                                                            // this point.
                                                                                                            String apiValue = entryGoalStatus.getApiValue();
                                                                                                            String entryDeviceId = DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext());
                                                                                                            // Each argument to the reading event is checked for
                                                                                                            // null. childMood and otherActivities start as
                                                                                                            // strings and only have tokens appended, so they are
                                                                                                            // at least empty text.
                                                                                                            Intrinsics.checkNotNullParameter(childMood, "childMood");
                                                                                                            Intrinsics.checkNotNullParameter(apiValue, "goalAttainment");
                                                                                                            Intrinsics.checkNotNullParameter(otherActivities, "otherActivities");
                                                                                                            Intrinsics.checkNotNullParameter(entryDeviceId, "deviceId");
                                                                                                            // The reading event runs on the IO dispatcher, and
                                                                                                            // launch returns without waiting for it to be
                                                                                                            // posted.
                                                                                                            BuildersKt.launch(ViewModelKt.getViewModelScope(entryEventsViewModel), entryEventsViewModel.getIoDispatcher(), CoroutineStart.DEFAULT, new PostReadingEntryEvent(entryEventsViewModel, childMood, duration, apiValue, otherActivities, entryDeviceId, null));
                                                                                                            TipsViewModel lastTipViewModel = entryFragment.tipsViewModel;
                                                                                                            if (lastTipViewModel != null) {
                                                                                                                // The chosen tip id, or -1, is stored before the
                                                                                                                // entry time is written.
                                                                                                                lastTipViewModel.saveLastTip(lastTipId);
                                                                                                                // The file "MyPrefs" and the key
                                                                                                                // "lastJournalEntryDate" are read back in case 4.
                                                                                                                // The stored text
                                                                                                                // uses the "yyyy/MM/dd HH:mm:ss" pattern, and both
                                                                                                                // sides must keep the same pattern for the
                                                                                                                // comparison there to work.
                                                                                                                SharedPreferences.Editor editor = entryFragment.requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit();
                                                                                                                editor.putString("lastJournalEntryDate", entryDate);
                                                                                                                // apply updates the in-memory preferences at once
                                                                                                                // and writes them to disk in the background. A later
                                                                                                                // read of the key in this process sees the new
                                                                                                                // value.
                                                                                                                editor.apply();
                                                                                                                AwardsViewModel readerBeeAwardsViewModel = entryFragment.awardsViewModel;
                                                                                                                if (readerBeeAwardsViewModel != null) {
                                                                                                                    // Each earned-award flag on the awards view model
                                                                                                                    // posts its own named event when true. The flags are
                                                                                                                    // checked in the order reader bee, queen bee,
                                                                                                                    // monthly, worker bee, screen bee, limit screen
                                                                                                                    // time, and several can fire in one click.
                                                                                                                    if (readerBeeAwardsViewModel.readerBeeEarned) {
                                                                                                                        EventsViewModel readerBeeEventsViewModel = entryFragment.eventsViewModel;
                                                                                                                        if (readerBeeEventsViewModel != null) {
                                                                                                                            readerBeeEventsViewModel.postAwardEvent("Award Reader-Bee", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                                                                        } else {
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // awardsViewModel is read again before each flag. A
                                                                                                                    // null value at any of these reads throws, and the
                                                                                                                    // remaining flags and the dismiss call are skipped.
                                                                                                                    AwardsViewModel queenBeeAwardsViewModel = entryFragment.awardsViewModel;
                                                                                                                    if (queenBeeAwardsViewModel != null) {
                                                                                                                        if (queenBeeAwardsViewModel.queenBeeEarned) {
                                                                                                                            EventsViewModel queenBeeEventsViewModel = entryFragment.eventsViewModel;
                                                                                                                            if (queenBeeEventsViewModel != null) {
                                                                                                                                queenBeeEventsViewModel.postAwardEvent("Award Queen-Bee", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                                                                            } else {
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                        }
                                                                                                                        AwardsViewModel monthlyAwardsViewModel = entryFragment.awardsViewModel;
                                                                                                                        if (monthlyAwardsViewModel != null) {
                                                                                                                            if (monthlyAwardsViewModel.readMonthEarned) {
                                                                                                                                EventsViewModel monthlyEventsViewModel = entryFragment.eventsViewModel;
                                                                                                                                if (monthlyEventsViewModel != null) {
                                                                                                                                    monthlyEventsViewModel.postAwardEvent("Award Monthly", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                                                                                } else {
                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                            }
                                                                                                                            AwardsViewModel workerBeeAwardsViewModel = entryFragment.awardsViewModel;
                                                                                                                            if (workerBeeAwardsViewModel != null) {
                                                                                                                                if (workerBeeAwardsViewModel.workerBeeEarned) {
                                                                                                                                    EventsViewModel workerBeeEventsViewModel = entryFragment.eventsViewModel;
                                                                                                                                    if (workerBeeEventsViewModel != null) {
                                                                                                                                        workerBeeEventsViewModel.postAwardEvent("Award Worker-Bee", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                                                                                    } else {
                                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                                        throw null;
                                                                                                                                    }
                                                                                                                                }
                                                                                                                                AwardsViewModel screenBeeAwardsViewModel = entryFragment.awardsViewModel;
                                                                                                                                if (screenBeeAwardsViewModel != null) {
                                                                                                                                    if (screenBeeAwardsViewModel.screenBeeEarned) {
                                                                                                                                        EventsViewModel screenBeeEventsViewModel = entryFragment.eventsViewModel;
                                                                                                                                        if (screenBeeEventsViewModel != null) {
                                                                                                                                            screenBeeEventsViewModel.postAwardEvent("Award Screen-Bee", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                                                                                        } else {
                                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                                            throw null;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                    AwardsViewModel limitScreenAwardsViewModel = entryFragment.awardsViewModel;
                                                                                                                                    if (limitScreenAwardsViewModel != null) {
                                                                                                                                        if (limitScreenAwardsViewModel.screenTimeMonthEarned) {
                                                                                                                                            EventsViewModel limitScreenEventsViewModel = entryFragment.eventsViewModel;
                                                                                                                                            if (limitScreenEventsViewModel != null) {
                                                                                                                                                limitScreenEventsViewModel.postAwardEvent("Award Limit-Screen-Time-Month", DeviceFingerprint.getDeviceFingerprint(entryFragment.requireContext()));
                                                                                                                                            } else {
                                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                                                                throw null;
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                        // The dialog closes only after every step above has
                                                                                                                                        // completed. An exception anywhere earlier skips
                                                                                                                                        // this call.
                                                                                                                                        entryFragment.dismiss();
                                                                                                                                        return;
                                                                                                                                    }
                                                                                                                                    // Each throw in this cascade belongs to one of the
                                                                                                                                    // null checks opened above, in reverse order, and
                                                                                                                                    // names the property that was missing.
                                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                                                                    throw null;
                                                                                                                                }
                                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                                                                throw null;
                                                                                                                            }
                                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                                                            throw null;
                                                                                                                        }
                                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                                                        throw null;
                                                                                                                    }
                                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                                                    throw null;
                                                                                                                }
                                                                                                                Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                                                throw null;
                                                                                                            }
                                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tipsViewModel");
                                                                                                            throw null;
                                                                                                        }
                                                                                                        Intrinsics.throwUninitializedPropertyAccessException("eventsViewModel");
                                                                                                        throw null;
                                                                                                    }
                                                                                                    Intrinsics.throwUninitializedPropertyAccessException("tipsViewModel");
                                                                                                    throw null;
                                                                                                }
                                                                                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                                throw null;
                                                                                            }
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("tipsViewModel");
                                                                                            throw null;
                                                                                        }
                                                                                        Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                        throw null;
                                                                                    }
                                                                                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                                                                    throw null;
                                                                                }
                                                                                Intrinsics.throwUninitializedPropertyAccessException("awardsViewModel");
                                                                                throw null;
                                                                            }
                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                            throw null;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Reached only after the error dialog was shown. The entry form stays open for
                    // correction and nothing is saved.
                    return;
                }
                // A binding that is null at the first read throws before any validation runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                // Opens the journal entry dialog from the journal screen.
                JournalFragment journalFragment = (JournalFragment) this.target;
                Intrinsics.checkNotNullParameter(journalFragment, "this$0");
                // lastEntryDate stays empty when the key has never been written, as before the
                // first save.
                String lastEntryDate = "";
                // Uses the same file name and mode as the save case, so both cases read and write
                // the same preferences.
                SharedPreferences sharedPreferences = journalFragment.requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
                if (sharedPreferences.contains("lastJournalEntryDate")) {
                    // The value is the time text written by the save case. checkNotNull throws if
                    // getString yields null.
                    lastEntryDate = sharedPreferences.getString("lastJournalEntryDate", "");
                    Intrinsics.checkNotNull(lastEntryDate);
                }
                Locale currentLocale = Locale.getDefault();
                SimpleDateFormat currentDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", currentLocale);
                Date currentDate = new Date();
                // now uses the same pattern as the stored text, so the two are equal only when the
                // last save fell in the same second on this device's clock.
                String now = currentDateFormat.format(currentDate);
                Intrinsics.checkNotNullExpressionValue(now, "sdf.format(d)");
                (!Intrinsics.areEqual(lastEntryDate, now) ? new JournalEntryFragment(journalFragment) : new JournalEntryFragment(journalFragment)).show(journalFragment.requireActivity().getSupportFragmentManager(), "entry");
                return;
            case 5:
                // Same navigate-up behavior as the awards case, for the resources screen.
                AllResourcesFragment resourcesFragment = (AllResourcesFragment) this.target;
                Intrinsics.checkNotNullParameter(resourcesFragment, "this$0");
                NavHostFragment.findNavController(resourcesFragment).navigateUp();
                return;
            default:
                // Any actionId outside 0 to 5 lands here, so an unexpected id combined with a
                // target that is not a SettingsFragment fails with a ClassCastException.
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Only hides the keyboard; the screen and the navigation stay as they are.
                settingsFragment.hideKeyboard();
                return;
        }
    }

    /**
     * Neither argument is checked here. A wrong target or id shows up only when the view is
     * clicked. The parameters come in the order target, then id, the reverse of the field order.
     */
    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
