/*
 * Holds the journal entry form's views: a back button and a log button, a goal radio group with
 * its three buttons, a long run of checkboxes, and the texts for the goal, the prompt and the
 * three summer items. Every field is final and set once from the constructor.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * The views of layout journal_entry_fragment. goalText is textViewCurrentGoal, promptText is
 * textViewHowWas, and underText, minText and overText are radioButtonUnder, radioButtonMet and
 * radioButtonOver.
 */
public final class JournalEntryBinding {
    public final ConstraintLayout root;
    public final ImageButton backButton;
    public final CheckBox booksCheckbox;
    public final CheckBox greatCheckbox;
    public final CheckBox interestedCheckbox;
    public final CheckBox libraryCheckbox;
    public final MaterialButton logButton;
    public final CheckBox moodCheckbox;
    public final CheckBox playBookCheckbox;
    /**
     * These three fields are declared min, over, under, but the constructor takes their buttons as
     * met, over, under. All three are RadioButton, so the order has to be kept by hand.
     */
    public final RadioButton minText;
    public final RadioButton overText;
    public final RadioButton underText;
    public final RadioGroup radioGroupGoal;
    public final CheckBox screenTimeCheckbox;
    public final CheckBox shareBookCheckbox;
    public final CheckBox socialCheckbox;
    public final CheckBox summerPlayCheckbox;
    public final CheckBox summerReadCheckbox;
    public final CheckBox summerWatchCheckbox;
    public final TextView goalText;
    public final TextView promptText;
    public final TextView textViewSummerPlay;
    public final TextView textViewSummerRead;
    public final TextView textViewSummerWatch;
    public final CheckBox timeCheckbox;
    public final CheckBox tipCheckbox;

    /**
     * Parameters are in alphabetical order of their own names, not of the fields, which is why the
     * goal and prompt texts arrive after the summer checkboxes. There are fourteen CheckBoxes the
     * compiler can't tell apart, so a caller must match this exact order. Each value is stored
     * without a null check.
     */
    public JournalEntryBinding(ConstraintLayout root, ImageButton backButton, CheckBox booksCheckbox,
            CheckBox greatCheckbox, CheckBox interestedCheckbox, CheckBox libraryCheckbox, MaterialButton logButton,
            CheckBox moodCheckbox, CheckBox playBookCheckbox, RadioButton radioButtonMet, RadioButton radioButtonOver,
            RadioButton radioButtonUnder, RadioGroup radioGroupGoal, CheckBox screenTimeCheckbox,
            CheckBox shareBookCheckbox, CheckBox socialCheckbox, CheckBox summerPlayCheckbox,
            CheckBox summerReadCheckbox, CheckBox summerWatchCheckbox, TextView textViewCurrentGoal,
            TextView textViewHowWas, TextView textViewSummerPlay, TextView textViewSummerRead,
            TextView textViewSummerWatch, CheckBox timeCheckbox, CheckBox tipCheckbox) {
        this.root = root;
        this.backButton = backButton;
        this.booksCheckbox = booksCheckbox;
        this.greatCheckbox = greatCheckbox;
        this.interestedCheckbox = interestedCheckbox;
        this.libraryCheckbox = libraryCheckbox;
        this.logButton = logButton;
        this.moodCheckbox = moodCheckbox;
        this.playBookCheckbox = playBookCheckbox;
        this.minText = radioButtonMet;
        this.overText = radioButtonOver;
        this.underText = radioButtonUnder;
        this.radioGroupGoal = radioGroupGoal;
        this.screenTimeCheckbox = screenTimeCheckbox;
        this.shareBookCheckbox = shareBookCheckbox;
        this.socialCheckbox = socialCheckbox;
        this.summerPlayCheckbox = summerPlayCheckbox;
        this.summerReadCheckbox = summerReadCheckbox;
        this.summerWatchCheckbox = summerWatchCheckbox;
        // Five TextViews arrive in a row here, so their order matters as much as the checkboxes'.
        this.goalText = textViewCurrentGoal;
        this.promptText = textViewHowWas;
        this.textViewSummerPlay = textViewSummerPlay;
        this.textViewSummerRead = textViewSummerRead;
        this.textViewSummerWatch = textViewSummerWatch;
        this.timeCheckbox = timeCheckbox;
        this.tipCheckbox = tipCheckbox;
    }
}
