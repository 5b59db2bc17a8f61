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
 * SettingsFragmentBinding.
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
)
