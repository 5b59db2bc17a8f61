package app.journal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import kotlinx.coroutines.launch
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.listeners.CheckChangeHandler
import app.databinding.JournalEntryBinding
import app.helpers.ViewModelHelper
import journal.Refreshable
import app.tracker.ReadingOutcome
import app.tracker.GoalStatus
import app.util.StudyCodes
import kotlinx.coroutines.CoroutineScope
import com.google.android.material.button.MaterialButton
import com.welvotro.ror.viewmodels.AwardsViewModel
import com.welvotro.ror.viewmodels.EventsViewModel
import com.welvotro.ror.viewmodels.TipsViewModel
import com.welvotro.ror.viewmodels.UserSettingsViewModel
import com.welvotro.ror.viewmodels.VideoViewModel
import org.cchmc.ror.readingbees.R
import ror.listeners.ActionClickListener
import ror.listeners.JournalBackClickListener
import kotlinx.coroutines.Dispatchers

/**
 * Dialog fragment for a journal entry. The constructor accepts an optional Refreshable, which
 * defaults to null, so the fragment can also be created with no arguments.
 */
class JournalEntryFragment(
    @JvmField val refreshable: Refreshable? = null
) : BaseDialogFragment() {
    companion object {
        /**
         * A compile-time constant in the companion object, reachable as
         * JournalEntryFragment.defaultGoal without an instance.
         */
        const val defaultGoal = 0
    }

    /**
     * Built by hand in onCreateView rather than by a generated inflate call. Reading it before
     * onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: JournalEntryBinding

    @JvmField
    var goalStatus: GoalStatus? = null
    var childName: String = ""
    /**
     * Starts at 15 and stays there until something outside this class assigns it.
     */
    @JvmField var readingGoal = 15

    /**
     * A mutable list that starts empty for each new fragment instance.
     */
    @JvmField var selectedItems: ArrayList<ReadingOutcome> = arrayListOf()
    @JvmField var limitedScreenTime: Boolean = false
    /**
     * Must be assigned before it is first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var studyCodes: StudyCodes

    lateinit var videoViewModel: VideoViewModel
    lateinit var awardsViewModel: AwardsViewModel
    lateinit var tipsViewModel: TipsViewModel
    lateinit var eventsViewModel: EventsViewModel
    lateinit var userSettingsViewModel: UserSettingsViewModel

    /**
     * Looks up all five view models through the host activity, so they are in place before
     * onCreateView and onViewCreated run. Each lookup throws an Exception with the message
     * "Invalid Activity" if the fragment has no activity yet or the helper returns null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoViewModel = ViewModelHelper.getViewModel(activity ?: throw Exception("Invalid Activity"), VideoViewModel::class.java)
            ?: throw Exception("Invalid Activity")
        awardsViewModel = ViewModelHelper.getViewModel(activity ?: throw Exception("Invalid Activity"), AwardsViewModel::class.java)
            ?: throw Exception("Invalid Activity")
        tipsViewModel = ViewModelHelper.getViewModel(activity ?: throw Exception("Invalid Activity"), TipsViewModel::class.java)
            ?: throw Exception("Invalid Activity")
        eventsViewModel = ViewModelHelper.getViewModel(activity ?: throw Exception("Invalid Activity"), EventsViewModel::class.java)
            ?: throw Exception("Invalid Activity")
        userSettingsViewModel = ViewModelHelper.getViewModel(activity ?: throw Exception("Invalid Activity"), UserSettingsViewModel::class.java)
            ?: throw Exception("Invalid Activity")
    }

    /**
     * Inflates the layout and looks up each view by ID. It then assembles the binding from those
     * views and returns the layout root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and taps outside the dialog will not dismiss it, so leaving depends on the
        // listeners attached in onViewCreated.
        isCancelable = false

        // Passing false sets layout parameters from the container but does not attach the view,
        // which the fragment framework does itself.
        val view = inflater.inflate(R.layout.journal_entry_fragment, container, false)

        // Every bound view must exist in the inflated layout
        fun missingView(id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        // findViewById returns null when the ID is absent, and missingView's Nothing return type
        // lets it sit after the elvis operator. The result is a NullPointerException that names
        // the resource, rather than a null reaching the binding later.
        val backButton = view.findViewById<ImageButton>(R.id.backButton) ?: missingView(R.id.backButton)
        val booksCheckbox = view.findViewById<CheckBox>(R.id.booksCheckbox) ?: missingView(R.id.booksCheckbox)
        val cardView = view.findViewById<CardView>(R.id.cardView) ?: missingView(R.id.cardView)
        val greatCheckbox = view.findViewById<CheckBox>(R.id.greatCheckbox) ?: missingView(R.id.greatCheckbox)
        val interestedCheckbox = view.findViewById<CheckBox>(R.id.interestedCheckbox) ?: missingView(R.id.interestedCheckbox)
        val libraryCheckbox = view.findViewById<CheckBox>(R.id.libraryCheckbox) ?: missingView(R.id.libraryCheckbox)
        val logButton = view.findViewById<MaterialButton>(R.id.logButton) ?: missingView(R.id.logButton)
        val moodCheckbox = view.findViewById<CheckBox>(R.id.moodCheckbox) ?: missingView(R.id.moodCheckbox)
        val playBookCheckbox = view.findViewById<CheckBox>(R.id.playBookCheckbox) ?: missingView(R.id.playBookCheckbox)
        val radioButtonMet = view.findViewById<RadioButton>(R.id.radioButtonMet) ?: missingView(R.id.radioButtonMet)
        val radioButtonOver = view.findViewById<RadioButton>(R.id.radioButtonOver) ?: missingView(R.id.radioButtonOver)
        val radioButtonUnder = view.findViewById<RadioButton>(R.id.radioButtonUnder) ?: missingView(R.id.radioButtonUnder)
        val radioGroupGoal = view.findViewById<RadioGroup>(R.id.radioGroupGoal) ?: missingView(R.id.radioGroupGoal)
        val screenTimeCheckbox = view.findViewById<CheckBox>(R.id.screenTimeCheckbox) ?: missingView(R.id.screenTimeCheckbox)
        val shareBookCheckbox = view.findViewById<CheckBox>(R.id.shareBookCheckbox) ?: missingView(R.id.shareBookCheckbox)
        val socialCheckbox = view.findViewById<CheckBox>(R.id.socialCheckbox) ?: missingView(R.id.socialCheckbox)
        val summerPlayCheckbox = view.findViewById<CheckBox>(R.id.summerPlayCheckbox) ?: missingView(R.id.summerPlayCheckbox)
        val summerReadCheckbox = view.findViewById<CheckBox>(R.id.summerReadCheckbox) ?: missingView(R.id.summerReadCheckbox)
        val summerWatchCheckbox = view.findViewById<CheckBox>(R.id.summerWatchCheckbox) ?: missingView(R.id.summerWatchCheckbox)
        val textView12 = view.findViewById<TextView>(R.id.textView12) ?: missingView(R.id.textView12)
        val textView19 = view.findViewById<TextView>(R.id.textView19) ?: missingView(R.id.textView19)
        val textView22 = view.findViewById<TextView>(R.id.textView22) ?: missingView(R.id.textView22)
        val textView23 = view.findViewById<TextView>(R.id.textView23) ?: missingView(R.id.textView23)
        val textView9 = view.findViewById<TextView>(R.id.textView9) ?: missingView(R.id.textView9)
        val textViewCurrentGoal = view.findViewById<TextView>(R.id.textViewCurrentGoal) ?: missingView(R.id.textViewCurrentGoal)
        val textViewHeaderTitle = view.findViewById<TextView>(R.id.textViewHeaderTitle) ?: missingView(R.id.textViewHeaderTitle)
        val textViewHowWas = view.findViewById<TextView>(R.id.textViewHowWas) ?: missingView(R.id.textViewHowWas)
        val textViewLibrary = view.findViewById<TextView>(R.id.textViewLibrary) ?: missingView(R.id.textViewLibrary)
        val textViewPlayBook = view.findViewById<TextView>(R.id.textViewPlayBook) ?: missingView(R.id.textViewPlayBook)
        val textViewReadGoal = view.findViewById<TextView>(R.id.textViewReadGoal) ?: missingView(R.id.textViewReadGoal)
        val textViewScreenTime = view.findViewById<TextView>(R.id.textViewScreenTime) ?: missingView(R.id.textViewScreenTime)
        val textViewShareBook = view.findViewById<TextView>(R.id.textViewShareBook) ?: missingView(R.id.textViewShareBook)
        val textViewSocial2 = view.findViewById<TextView>(R.id.textViewSocial2) ?: missingView(R.id.textViewSocial2)
        val textViewSummerPlay = view.findViewById<TextView>(R.id.textViewSummerPlay) ?: missingView(R.id.textViewSummerPlay)
        val textViewSummerRead = view.findViewById<TextView>(R.id.textViewSummerRead) ?: missingView(R.id.textViewSummerRead)
        val textViewSummerWatch = view.findViewById<TextView>(R.id.textViewSummerWatch) ?: missingView(R.id.textViewSummerWatch)
        val textViewTip = view.findViewById<TextView>(R.id.textViewTip) ?: missingView(R.id.textViewTip)
        val textViewWhatElse = view.findViewById<TextView>(R.id.textViewWhatElse) ?: missingView(R.id.textViewWhatElse)
        val timeCheckbox = view.findViewById<CheckBox>(R.id.timeCheckbox) ?: missingView(R.id.timeCheckbox)
        val tipCheckbox = view.findViewById<CheckBox>(R.id.tipCheckbox) ?: missingView(R.id.tipCheckbox)

        // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
        val root = view as ConstraintLayout

        // Arguments are positional, so they must follow the constructor's parameter order.
        // Swapping two views of the same type, such as two CheckBoxes, still compiles but binds
        // the wrong widget.
        binding = JournalEntryBinding(
            root, backButton, booksCheckbox, greatCheckbox, interestedCheckbox,
            libraryCheckbox, logButton, moodCheckbox, playBookCheckbox,
            radioButtonMet, radioButtonOver, radioButtonUnder, radioGroupGoal,
            screenTimeCheckbox, shareBookCheckbox, socialCheckbox, summerPlayCheckbox,
            summerReadCheckbox, summerWatchCheckbox,
            textViewCurrentGoal, textViewHowWas,
            textViewSummerPlay, textViewSummerRead, textViewSummerWatch,
            timeCheckbox, tipCheckbox
        )
        // The same object as view, returned as the fragment's content.
        return root
    }

    /**
     * DialogFragment reads this theme when it creates the dialog.
     */
    override fun getTheme(): Int = R.style.DialogTheme

    /**
     * The dialog window exists by onStart. The safe calls skip the animation setup when there is
     * no dialog or no window.
     */
    override fun onStart() {
        super.onStart()

        // Set the animation for the dialog window
        dialog?.window?.setWindowAnimations(R.style.AppTheme_Slide)
    }

    /**
     * Runs after onCreateView, so binding and the view models from onCreate are both initialized
     * here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        awardsViewModel.loadProgress(requireContext())

        // Throws if the host is null or is not an AppCompatActivity. supportActionBar may be null,
        // and every call below is then skipped.
        val activity = activity as AppCompatActivity
        val actionBar = activity.supportActionBar
        // Plain assignment replaces every flag, leaving only DISPLAY_SHOW_CUSTOM, so title, home
        // and logo display are all cleared.
        actionBar?.displayOptions = ActionBar.DISPLAY_SHOW_CUSTOM
        // setDisplayOptions(options, mask) changes only the bits in mask. Here it sets
        // DISPLAY_SHOW_CUSTOM again and leaves other bits as they are.
        actionBar?.setDisplayOptions(
            ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM)
        // Adds DISPLAY_HOME_AS_UP without clearing the custom flag. For example, starting from any
        // flags, the three calls end with exactly DISPLAY_SHOW_CUSTOM or DISPLAY_HOME_AS_UP.
        actionBar?.setDisplayOptions(
            ActionBar.DISPLAY_HOME_AS_UP, ActionBar.DISPLAY_HOME_AS_UP)

        // Two listener classes are each reused with a different integer. greatCheckbox and
        // interestedCheckbox get JournalCheckListener with 0 and 1, and timeCheckbox and
        // moodCheckbox get JournalTimeListener with 0 and 1. Of the bound checkboxes, only these
        // four and booksCheckbox receive a listener in this method.
        binding.greatCheckbox.setOnCheckedChangeListener(JournalCheckListener(this, 0))
        binding.timeCheckbox.setOnCheckedChangeListener(JournalTimeListener(this, 0))
        binding.booksCheckbox.setOnCheckedChangeListener(CheckChangeHandler(this, 2))
        binding.interestedCheckbox.setOnCheckedChangeListener(JournalCheckListener(this, 1))
        binding.moodCheckbox.setOnCheckedChangeListener(JournalTimeListener(this, 1))
        // Because isCancelable is false, this button's listener is the visible way out of the
        // dialog.
        binding.backButton.setOnClickListener(JournalBackClickListener(this, 2))
        // The RadioGroup reports the checked button's ID for radioButtonMet, radioButtonOver and
        // radioButtonUnder.
        binding.radioGroupGoal.setOnCheckedChangeListener(GoalCheckedChangeListener(this))

        // Attached after the goal and checkbox listeners, all within the same call.
        binding.logButton.setOnClickListener(ActionClickListener(this, 3))

        // Start both background jobs, each in a new coroutine scope
        val dispatcher = Dispatchers.IO
        // launch expects a suspend CoroutineScope.() -> Unit block, so LoadUserInfo must be of
        // that function type. Its block runs on the main thread. launch returns at once, and the
        // Job it returns is not kept.
        CoroutineScope(Dispatchers.Main).launch(block = LoadUserInfo(this))
        // Started right after the main-thread job, on the IO dispatcher. The two jobs run
        // concurrently with no guaranteed order between them. Both start only after binding and
        // every listener are in place.
        CoroutineScope(dispatcher).launch(block = SetupSummerSuccessCheckboxes(this))
    }
}
