/*
 * Runs a settings screen where a parent's name, a child's name, a birthday, a zip code, a study
 * code and a reading goal slider are edited. onCreate fetches four activity-scoped view models,
 * onCreateView inflates the layout and builds SettingsFragmentBinding by hand, and onViewCreated
 * shows the build version, attaches listener objects and starts GetUserInfoCoroutine on an IO
 * coroutine. The listener and coroutine classes each receive this fragment, so its public fields
 * and methods are the state and actions they share. onPause starts SaveUserInfoCoroutine and
 * compares the current inputs with the baseline fields to decide which award and settings events
 * to post.
 */
package com.welvotro.ror.ui.settings

import ror.listeners.ActionClickListener
import ror.listeners.JournalBackClickListener
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Space
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.tracker.AwardType
import bindings.SettingsFragmentBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welvotro.ror.viewmodels.AwardsViewModel
import com.welvotro.ror.viewmodels.EventsViewModel
import com.welvotro.ror.viewmodels.UserSettingsViewModel
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.FocusChangeHandler
import app.ui.listeners.MultiClickListener
import helpers.ViewModelHelper
import java.util.Date
import app.journal.NotBornToggleListener
import app.database.User
import org.cchmc.ror.readingbees.R
import settings.FieldFocusListener
import androidx.fragment.app.Fragment
import settings.coroutine.GetUserInfoCoroutine
import settings.InputFocusListener
import settings.coroutine.SaveUserInfoCoroutine
import app.util.DeviceFingerprint

class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoViewModel: VideoViewModel
    lateinit var awardsViewModel: AwardsViewModel
    lateinit var eventsViewModel: EventsViewModel
    lateinit var userSettingsViewModel: UserSettingsViewModel

    /**
     * Assigned only by setBinding during onCreateView, so every listener and method that touches
     * views depends on that call having succeeded.
     */
    lateinit var binding: SettingsFragmentBinding

    /**
     * Current slider value, rewritten on every seek bar change and read in onPause.
     */
    var goalProgress: Int = 15
    /**
     * Baseline for the goal. In onPause, savedGoal 15 with goalProgress 20 records the increase
     * award and posts a settings event, while goalProgress 10 posts only the settings event.
     */
    var savedGoal: Int = 15
    /**
     * onPause compares these with the live text fields; while they keep the empty default, any
     * typed name counts as a change.
     */
    var parentName: String = ""
    var childName: String = ""
    var zipCode: String = ""
    var notBorn = false
    var studyCode: String? = null
    /**
     * A null birthday compares equal to an empty birthday field in onPause, and this field, not
     * the field text, is what gets sent with the settings event.
     */
    var birthday: String? = null
    var pendingUpdate: User? = null
    /** The stored profile, loaded by GetUserInfoCoroutine. */
    lateinit var user: User
    /**
     * Exposed as a plain public field for Java callers, with no getter or setter.
     */
    @JvmField
    var birthDate: Date? = null

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws if the fragment has no activity or the helper returns null; a view model of
        // another type fails the cast with ClassCastException instead.
        videoViewModel = activity?.let { ViewModelHelper.get(it, VideoViewModel::class.java) as VideoViewModel? }
            ?: throw Exception("Invalid Activity")
        awardsViewModel = activity?.let { ViewModelHelper.get(it, AwardsViewModel::class.java) as AwardsViewModel? }
            ?: throw Exception("Invalid Activity")
        eventsViewModel = activity?.let { ViewModelHelper.get(it, EventsViewModel::class.java) as EventsViewModel? }
            ?: throw Exception("Invalid Activity")
        userSettingsViewModel = activity?.let {
            ViewModelHelper.get(it, UserSettingsViewModel::class.java) as UserSettingsViewModel?
        } ?: throw Exception("Invalid Activity")

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        val root = inflater.inflate(R.layout.settings_fragment, container, false)
        setBinding(root)

        return root
    }

    override fun onPause() {
        // Uses a new IO scope not bound to the fragment's lifecycle, so onPause carries on without
        // waiting for the save.
        CoroutineScope(Dispatchers.IO).launch { SaveUserInfoCoroutine(this@SettingsFragment) }
        // Only a strict increase earns the award; an equal or lower goal does not.
        if (goalProgress > savedGoal) {
            awardsViewModel.recordAward(AwardType.INCREASE_GOAL)
            eventsViewModel.postAwardEvent("Award Increased-Goal",
                DeviceFingerprint.getDeviceFingerprint(requireContext()))
        }
        // Zip code and study code are not part of this check, yet both are sent once any other
        // value differs.
        if (binding.parentName.text.toString() != parentName || binding.childName.text.toString() != childName ||
            binding.birthday.text.toString() != (birthday ?: "") || goalProgress != savedGoal) {
            eventsViewModel.postSettingsUpdateEvent(binding.parentName.text.toString(),
                binding.childName.text.toString(),
                birthday,
                binding.zipcode.text.toString(),
                goalProgress.toString(),
                studyCode,
                DeviceFingerprint.getDeviceFingerprint(requireContext()))

        }

        // Called last so the binding is still read while this fragment is pausing.
        super.onPause()
    }

    // Looks up every required view and throws naming the first one that is missing.
    private fun setBinding(root: View) {
        // Always holds the ID about to be looked up, so when a lookup breaks out it names the
        // missing view.
        var missingId = R.id.birthday
        // The do-while(false) is only a block that break@bind can leave; success returns inside
        // it, so only a failed lookup reaches the throw below.
        bind@ do {
            val birthdayInput = ViewBindings.findChildViewById<View>(root, R.id.birthday) as TextInputEditText? ?: break@bind
            missingId = R.id.birthday_layout
            val birthdayLayout = ViewBindings.findChildViewById<View>(root, R.id.birthday_layout) as TextInputLayout? ?: break@bind
            missingId = R.id.checkBox
            val checkBox = ViewBindings.findChildViewById<View>(root, R.id.checkBox) as CheckBox? ?: break@bind
            missingId = R.id.childName
            val childNameInput = ViewBindings.findChildViewById<View>(root, R.id.childName) as TextInputEditText? ?: break@bind
            missingId = R.id.childName_layout
            // Views whose result is discarded are still required: a missing one still aborts the
            // binding.
            ViewBindings.findChildViewById<View>(root, R.id.childName_layout) as TextInputLayout? ?: break@bind
            missingId = R.id.datePicker
            val datePicker = ViewBindings.findChildViewById<View>(root, R.id.datePicker) as DatePicker? ?: break@bind
            missingId = R.id.gettingStarted
            ViewBindings.findChildViewById<View>(root, R.id.gettingStarted) as TextView? ?: break@bind
            missingId = R.id.guideline
            ViewBindings.findChildViewById<View>(root, R.id.guideline) as Guideline? ?: break@bind
            missingId = R.id.logo
            val logo = ViewBindings.findChildViewById<View>(root, R.id.logo) as ImageView? ?: break@bind
            missingId = R.id.mainLayout
            val mainLayout = ViewBindings.findChildViewById<View>(root, R.id.mainLayout) as ConstraintLayout? ?: break@bind
            missingId = R.id.parentName
            val parentNameInput = ViewBindings.findChildViewById<View>(root, R.id.parentName) as TextInputEditText? ?: break@bind
            missingId = R.id.parentName_layout
            ViewBindings.findChildViewById<View>(root, R.id.parentName_layout) as TextInputLayout? ?: break@bind
            missingId = R.id.readDesc
            ViewBindings.findChildViewById<View>(root, R.id.readDesc) as TextView? ?: break@bind
            missingId = R.id.readingGoal
            ViewBindings.findChildViewById<View>(root, R.id.readingGoal) as TextView? ?: break@bind
            // The root itself must be a NestedScrollView; any other root fails this cast rather
            // than producing the missing-view message.
            val scrollView = root as NestedScrollView
            missingId = R.id.seekBar
            val seekBar = ViewBindings.findChildViewById<View>(root, R.id.seekBar) as SeekBar? ?: break@bind
            missingId = R.id.space
            ViewBindings.findChildViewById<View>(root, R.id.space) as Space? ?: break@bind
            missingId = R.id.studyCode
            ViewBindings.findChildViewById<View>(root, R.id.studyCode) as TextView? ?: break@bind
            missingId = R.id.studyCodeInputText
            val studyCodeInput = ViewBindings.findChildViewById<View>(root, R.id.studyCodeInputText) as TextInputEditText? ?: break@bind
            missingId = R.id.studyCode_layout
            ViewBindings.findChildViewById<View>(root, R.id.studyCode_layout) as TextInputLayout? ?: break@bind
            missingId = R.id.textView3
            ViewBindings.findChildViewById<View>(root, R.id.textView3) as TextView? ?: break@bind
            missingId = R.id.textView4
            ViewBindings.findChildViewById<View>(root, R.id.textView4) as TextView? ?: break@bind
            missingId = R.id.textViewTagLine
            ViewBindings.findChildViewById<View>(root, R.id.textViewTagLine) as TextView? ?: break@bind
            missingId = R.id.textViewVersion
            val textViewVersion = ViewBindings.findChildViewById<View>(root, R.id.textViewVersion) as TextView? ?: break@bind
            missingId = R.id.textViewVolume
            val textViewVolume = ViewBindings.findChildViewById<View>(root, R.id.textViewVolume) as TextView? ?: break@bind
            missingId = R.id.zipcode
            val zipcodeInput = ViewBindings.findChildViewById<View>(root, R.id.zipcode) as TextInputEditText? ?: break@bind
            missingId = R.id.zipcode_layout
            ViewBindings.findChildViewById<View>(root, R.id.zipcode_layout) as TextInputLayout? ?: break@bind
            // Only the fourteen views kept in locals become part of the binding.
            binding = SettingsFragmentBinding(scrollView, birthdayInput, birthdayLayout, checkBox, childNameInput,
                datePicker, logo, mainLayout, parentNameInput, seekBar,
                studyCodeInput, textViewVersion, textViewVolume, zipcodeInput)
            return
        } while (false)
        // Turns the numeric ID into its resource name so the exception says which view is absent.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        try {
            // Reads this app's own package info with no extra flags.
            val pInfo: PackageInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            val version=pInfo.versionName
            val buildNumber = pInfo.versionCode
            binding.textViewVersion.setText(resources.getString(R.string.build_number_version, version, buildNumber.toString()))
        } catch (e: PackageManager.NameNotFoundException) {
            // On failure the version text keeps whatever the layout gives it.
            e.printStackTrace()
        }

        // Each listener gets the fragment plus an integer that its own class interprets; the same
        // class is reused with different integers, such as InputFocusListener with 0 and 1.
        binding.parentName.onFocusChangeListener = FocusChangeHandler(this@SettingsFragment,
            3)
        binding.childName.onFocusChangeListener = InputFocusListener(this@SettingsFragment, 0)
        binding.zipcode.onFocusChangeListener = FieldFocusListener(this@SettingsFragment, 0)
        binding.logo.setOnClickListener(ActionClickListener(this@SettingsFragment, 6))
        binding.birthday.onFocusChangeListener = InputFocusListener(this@SettingsFragment,
            1)
        binding.studyCodeInputText.onFocusChangeListener = FieldFocusListener(this@SettingsFragment,
            1)
        binding.checkBox.setOnCheckedChangeListener(NotBornToggleListener(this@SettingsFragment,
            2))
        binding.birthday.setOnClickListener(JournalBackClickListener(this@SettingsFragment,
            4))

        binding.seekBar.setOnSeekBarChangeListener(makeSeekBarListener())
        // Caps the picker at the current time so no future birthday can be chosen.
        binding.datePicker.setMaxDate(System.currentTimeMillis())
        // Keeps the picker's inner fields from taking focus, so using it does not bring up the
        // keyboard.
        binding.datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        binding.zipcode.setImeOptions(EditorInfo.IME_ACTION_DONE)
        // Loading starts after every listener is attached, so values it sets arrive with handlers
        // in place.
        CoroutineScope(Dispatchers.IO).launch { GetUserInfoCoroutine(this@SettingsFragment) }
        binding.mainLayout.setOnClickListener(MultiClickListener(this@SettingsFragment,
            2))
    }

    /**
     * Keeps the goal field and the floating label in step with the slider.
     */
    private fun makeSeekBarListener(): SeekBar.OnSeekBarChangeListener {
        return object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.volumeText.setText("" + progress)
                // Also fires for programmatic changes, since fromUser is not checked.
                goalProgress = progress

                // Maps progress to a pixel position inside the track padding. With paddingLeft 20,
                // width 520, paddingRight 20, progress 15 and max 30 this gives 20 + 480 * 15 / 30
                // = 260; multiplying before dividing keeps integer precision.
                val thumbX: Int =
                    seekBar.paddingLeft + (seekBar.width - seekBar.paddingLeft - seekBar.paddingRight) * seekBar.progress / seekBar.max
                // Measuring with UNSPECIFIED gives the width the new text needs right away, before
                // the next layout pass.
                binding.volumeText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val textViewWidth: Int = binding.volumeText.measuredWidth
                // Centres the label over the thumb: with a 40-pixel-wide label the left edge lands
                // at seekBar.x + 260 - 20.
                val x = seekBar.x + thumbX - (textViewWidth / 2)
                binding.volumeText.setX(x)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Dragging the slider takes focus away from the text fields, so their focus
                // listeners see focus leave.
                clearInputFocus()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        }
    }

    /**
     * GONE also frees the picker's space in the layout, unlike INVISIBLE.
     */
    fun hideDatePicker() {
        binding.datePicker.setVisibility(View.GONE)
    }

    fun toggleBirthdayEnabled() {
        // Flips the enabled state, so two calls in a row restore the original state.
        binding.birthdayLayout.isEnabled = binding.birthdayLayout.isEnabled.not()
    }

    fun hideKeyboard() {
        val inputMethodManager: InputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the keyboard only when an input method is currently taking text input.
        if (inputMethodManager.isAcceptingText()) {
            // requireView throws if the fragment's view has already been destroyed.
            inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
        }
    }

    /**
     * Covers only the parent name, child name and zip code fields; birthday and study code keep
     * their focus.
     */
    fun clearInputFocus() {
        if (binding.parentName.hasFocus()) {
            binding.parentName.clearFocus()
        }
        if (binding.childName.hasFocus()) {
            binding.childName.clearFocus()
        }
        if (binding.zipcode.hasFocus()) {
            binding.zipcode.clearFocus()
        }
    }

}
