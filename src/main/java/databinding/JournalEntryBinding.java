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
     * The same views under the listeners' names: b books, c great (also checkBox), d interested, e library,
     * g mood, h playBook, l the goal group, m screenTime, n shareBook, o social, p/q/r summer play/read/watch,
     * x time, y tip; checkboxOne to checkboxSix the summer boxes and their labels (play, read, watch).
     */
    public final CheckBox b;
    public final CheckBox c;
    public final CheckBox d;
    public final CheckBox e;
    public final CheckBox g;
    public final CheckBox h;
    public final RadioGroup l;
    public final CheckBox m;
    public final CheckBox n;
    public final CheckBox o;
    public final CheckBox p;
    public final CheckBox q;
    public final CheckBox r;
    public final CheckBox x;
    public final CheckBox y;
    public final CheckBox checkBox;
    public final CheckBox checkboxOne;
    public final CheckBox checkboxTwo;
    public final CheckBox checkboxThree;
    public final TextView checkboxFour;
    public final TextView checkboxFive;
    public final TextView checkboxSix;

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
        this.goalText = textViewCurrentGoal;
        this.promptText = textViewHowWas;
        this.textViewSummerPlay = textViewSummerPlay;
        this.textViewSummerRead = textViewSummerRead;
        this.textViewSummerWatch = textViewSummerWatch;
        this.timeCheckbox = timeCheckbox;
        this.tipCheckbox = tipCheckbox;
        this.b = booksCheckbox;
        this.c = greatCheckbox;
        this.d = interestedCheckbox;
        this.e = libraryCheckbox;
        this.g = moodCheckbox;
        this.h = playBookCheckbox;
        this.l = radioGroupGoal;
        this.m = screenTimeCheckbox;
        this.n = shareBookCheckbox;
        this.o = socialCheckbox;
        this.p = summerPlayCheckbox;
        this.q = summerReadCheckbox;
        this.r = summerWatchCheckbox;
        this.x = timeCheckbox;
        this.y = tipCheckbox;
        this.checkBox = greatCheckbox;
        this.checkboxOne = summerPlayCheckbox;
        this.checkboxTwo = summerReadCheckbox;
        this.checkboxThree = summerWatchCheckbox;
        this.checkboxFour = textViewSummerPlay;
        this.checkboxFive = textViewSummerRead;
        this.checkboxSix = textViewSummerWatch;
    }
}
