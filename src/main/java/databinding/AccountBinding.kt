package databinding

import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The views of layout activity_account, held by hand. AccountActivity names this class
 * ActivityAccountBinding; its listeners name it AccountBinding.
 */
class AccountBinding(
  @JvmField val root: NestedScrollView,
  @JvmField val birthday: TextInputEditText,
  @JvmField val birthdayLayout: TextInputLayout,
  @JvmField val checkBox: CheckBox,
  @JvmField val childName: TextInputEditText,
  @JvmField val continueButton: MaterialButton,
  @JvmField val datePicker: DatePicker,
  @JvmField val logo: ImageView,
  @JvmField val mainLayout: ConstraintLayout,
  @JvmField val parentName: TextInputEditText,
  @JvmField val seekBar: SeekBar,
  @JvmField val studyCodeInputTextActivity: TextInputEditText,
  @JvmField val textViewVolume: TextView,
  @JvmField val zipcode: TextInputEditText,
)
