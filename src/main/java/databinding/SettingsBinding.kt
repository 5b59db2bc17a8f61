package databinding

import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of layout settings_fragment, held by hand. SettingsFragment names this class
 * SettingsFragmentBinding; settings/coroutine reads the same views under its own names below.
 */
class SettingsBinding(
  @JvmField val root: NestedScrollView,
  @JvmField val birthday: TextInputEditText,
  @JvmField val birthdayLayout: TextInputLayout,
  @JvmField val checkBox: CheckBox,
  @JvmField val childName: TextInputEditText,
  @JvmField val datePicker: DatePicker,
  @JvmField val logo: ImageView,
  @JvmField val mainLayout: ConstraintLayout,
  @JvmField val parentName: TextInputEditText,
  @JvmField val seekBar: SeekBar,
  @JvmField val studyCodeInputText: TextInputEditText,
  @JvmField val textViewVersion: TextView,
  @JvmField val volumeText: TextView,
  @JvmField val zipcode: TextInputEditText,
) {
  val container = root
  val parentInput = parentName
  val childNameInput = childName
  val notBornCheckBox = checkBox
  val birthdayInput = birthday

  /** The zip code box: the coroutines keep the zip code under the study code's name. */
  val studyCodeInput = zipcode

  /** The study code box: the coroutines keep the study code under the zip code's name. */
  val zipCodeInput = studyCodeInputText
}
