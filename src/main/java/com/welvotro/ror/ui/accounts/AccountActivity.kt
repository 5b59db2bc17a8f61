/*
 * Builds the account setup screen by inflating the layout by hand, checking that every expected
 * child view exists, and then wrapping the views it uses in ActivityAccountBinding. Each listener
 * from app.ui.listeners is built with this activity and a number, so the public fields and methods
 * below are reachable from those listeners. The seek bar's progress is copied into readingGoal and
 * shown in a label placed under the thumb. This happens both while the bar changes and whenever
 * window focus changes.
 */
package com.welvotro.ror.ui.accounts

import android.content.Context
import android.os.Bundle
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
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welvotro.ror.viewmodels.EventsViewModel
import com.welvotro.ror.viewmodels.UserSettingsViewModel
import databinding.ActivityAccountBinding
import app.ui.listeners.CheckChangeHandler
import java.util.Calendar
import java.util.Date
import org.cchmc.ror.readingbees.R
import app.ui.listeners.AccountActionClickListener
import app.ui.listeners.AccountFocusListener
import app.ui.listeners.BaseHiltActivity
import app.ui.listeners.DateChangedListener
import app.ui.listeners.FocusChangeHandler
import app.ui.listeners.MultiClickListener

class AccountActivity : BaseHiltActivity() {

  private val tag = AccountActivity::class.simpleName
  lateinit var eventsViewModel: EventsViewModel
  lateinit var binding: ActivityAccountBinding
  lateinit var userSettingsViewModel: UserSettingsViewModel
  @JvmField
  var birthday: Date? = null
  @JvmField
  var readingGoal = 15
  @JvmField
  var notBorn = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Inflated without a parent. The root becomes the content view only after the binding is built
    // below.
    val view = layoutInflater.inflate(R.layout.activity_account, null, false)

    // looks up a child view of the inflated layout, failing when the layout lacks it
    fun requiredView(id: Int): View {
      val found: View? = ViewBindings.findChildViewById(view, id)
      return found
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    val birthdayText = requiredView(R.id.birthday) as TextInputEditText
    val birthdayLayout = requiredView(R.id.birthday_layout) as TextInputLayout
    val checkBox = requiredView(R.id.checkBox) as CheckBox
    val childNameText = requiredView(R.id.childName) as TextInputEditText
    // Views whose result is discarded are still looked up, so onCreate throws if the layout lacks
    // any of them.
    requiredView(R.id.childName_layout) as TextInputLayout
    val continueButton = requiredView(R.id.continueButton) as MaterialButton
    val datePicker = requiredView(R.id.datePicker) as DatePicker
    requiredView(R.id.gettingStarted) as TextView
    requiredView(R.id.guideline) as Guideline
    val logo = requiredView(R.id.logo) as ImageView
    val mainLayout = requiredView(R.id.mainLayout) as ConstraintLayout
    val parentNameText = requiredView(R.id.parentName) as TextInputEditText
    requiredView(R.id.parentName_layout) as TextInputLayout
    requiredView(R.id.readDesc) as TextView
    requiredView(R.id.readingGoal) as TextView
    val seekBar = requiredView(R.id.seekBar) as SeekBar
    requiredView(R.id.space) as Space
    requiredView(R.id.studyCode) as TextView
    val studyCodeText = requiredView(R.id.studyCodeInputTextActivity) as TextInputEditText
    requiredView(R.id.studyCode_layout) as TextInputLayout
    requiredView(R.id.textView3) as TextView
    requiredView(R.id.textView4) as TextView
    requiredView(R.id.textViewTagLine) as TextView
    val volumeText = requiredView(R.id.textViewVolume) as TextView
    val zipcodeText = requiredView(R.id.zipcode) as TextInputEditText
    requiredView(R.id.zipcode_layout) as TextInputLayout

    // The cast throws ClassCastException if the layout's root is not a NestedScrollView.
    val rootView = view as NestedScrollView
    // Arguments are positional, so their order must match the binding constructor's parameter
    // order.
    binding = ActivityAccountBinding(
      rootView,
      birthdayText,
      birthdayLayout,
      checkBox,
      childNameText,
      continueButton,
      datePicker,
      logo,
      mainLayout,
      parentNameText,
      seekBar,
      studyCodeText,
      volumeText,
      zipcodeText
    )
    setContentView(rootView)

    // Providers keyed on this activity keep the same view model instances across configuration
    // changes.
    eventsViewModel = ViewModelProvider(this)[EventsViewModel::class.java]
    userSettingsViewModel = ViewModelProvider(this)[UserSettingsViewModel::class.java]

    // The same handler classes are reused on several fields, told apart only by the number passed.
    binding.parentName.onFocusChangeListener = FocusChangeHandler(this, 0)
    binding.childName.onFocusChangeListener = AccountFocusListener(this, 0)
    binding.zipcode.onFocusChangeListener = FocusChangeHandler(this, 1)

    binding.logo.setOnClickListener(AccountActionClickListener(this, 1))
    binding.birthday.onFocusChangeListener = AccountFocusListener(this, 1)
    binding.studyCodeInputTextActivity.onFocusChangeListener = FocusChangeHandler(this, 2)
    binding.checkBox.setOnCheckedChangeListener(CheckChangeHandler(this, 1))
    binding.birthday.setOnClickListener(MultiClickListener(this, 0))

    // The picker opens on today's date in the device's default time zone.
    val calendar = Calendar.getInstance()
    binding.datePicker.init(
      calendar.get(Calendar.YEAR),
      calendar.get(Calendar.MONTH),
      calendar.get(Calendar.DAY_OF_MONTH),
      DateChangedListener(this, 0)
    )

    binding.continueButton.setOnClickListener(AccountActionClickListener(this, 2))

    binding.seekBar.setOnSeekBarChangeListener(
      object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
          // location of the slider thumb
          // update UI
          binding.textViewVolume.text = "" + progress

          // store the progress
          readingGoal = progress

          // account for padding
          val z = seekBar.width - seekBar.paddingLeft - seekBar.paddingRight
          // Progress is multiplied before dividing so that integer division does not truncate to
          // zero. For example, with width 600, padding 30 per side, progress 15 and max 30, z is
          // 540 and x is 15*540/30+30 = 300. A max of 0 would divide by zero.
          val x = seekBar.progress * z / seekBar.max + seekBar.paddingLeft
          // Measuring with unspecified specs gives the label's content width even if it has not
          // been laid out yet. Half of that width centres the label on x.
          binding.textViewVolume.measure(0, 0)
          val y = binding.textViewVolume.measuredWidth / 2

          // move label to under slider tick
          binding.textViewVolume.x = seekBar.x + x - y
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
          // Focus is cleared as soon as a drag starts on the slider.
          clearAllFocus()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
          // Unused method required by the implementation
        }
      }
    )

    // Dates after the current moment cannot be picked.
    binding.datePicker.maxDate = System.currentTimeMillis()
    // Blocking descendant focus keeps the picker's inner fields from taking focus and raising the
    // keyboard.
    binding.datePicker.descendantFocusability =
      ViewGroup.FOCUS_BLOCK_DESCENDANTS

    // The zip code field shows a Done action on the keyboard.
    binding.zipcode.imeOptions = EditorInfo.IME_ACTION_DONE
    binding.mainLayout.setOnClickListener(AccountActionClickListener(this, 0))
  }

  /**
   * This runs after layout, when seekBar.width is real. In onCreate the width is still 0, so the
   * label could not be placed there. It runs on both gaining and losing focus.
   */
  override fun onWindowFocusChanged(hasFocus: Boolean) {
    super.onWindowFocusChanged(hasFocus)

    // preview selected number
    binding.textViewVolume.text = "" + binding.seekBar.progress

    // location of the slider thumb
    // account for padding
    val z: Int = binding.seekBar.width - binding.seekBar.paddingLeft - binding.seekBar.paddingRight
    val x = binding.seekBar.progress * z / binding.seekBar.max + binding.seekBar.paddingLeft
    readingGoal = binding.seekBar.progress
    binding.textViewVolume.measure(0, 0)
    val y = binding.textViewVolume.measuredWidth / 2

    // move label to under slider tick
    binding.textViewVolume.x = binding.seekBar.x + x - y
  }

  /**
   * Flips the enabled state on each call, so two calls restore the original state.
   */
  fun toggleBirthdayLayout() {
    binding.birthdayLayout.isEnabled = !binding.birthdayLayout.isEnabled
  }

  fun hideDatePicker() {
    binding.datePicker.visibility = View.GONE
  }

  fun hideKeyboard() {
    val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Find the currently focused view, so we can grab the correct window token from it.
    val view = this.currentFocus

    // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
    imm.hideSoftInputFromWindow(view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
  }

  /**
   * Only the parent name, child name and zip code fields are cleared. Birthday and study code keep
   * their focus.
   */
  fun clearAllFocus() {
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
