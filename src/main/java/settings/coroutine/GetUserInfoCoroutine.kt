/*
 * Loads the stored user profile, copies its fields onto the settings fragment's state, then fills
 * the form views on the main thread. The profile read runs on whatever dispatcher calls this; only
 * the view updates switch to Dispatchers.Main. The fragment fields are set before the UI block, so
 * the views and a later save read the same values.
 */
package settings.coroutine

import android.view.ViewGroup
import com.welvotro.ror.ui.settings.SettingsFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.listeners.DateChangedListener

internal suspend fun GetUserInfoCoroutine(fragment: SettingsFragment) {
    val user = fragment.userSettingsViewModel.getUserProfile()
    // With no stored profile this throws IllegalStateException before any fragment field is
    // changed.
    checkNotNull(user)
    fragment.user = user

    fragment.parentName = fragment.user.parentName
    fragment.childName = fragment.user.childName
    // Only month and year are shown, e.g. a date in March 2021 becomes "03/2021"; a null birthday
    // stays null.
    fragment.birthday = fragment.user.birthday?.let {
        SimpleDateFormat("MM/yyyy", Locale.getDefault()).format(it)
    }
    fragment.birthDate = fragment.user.birthday
    fragment.zipCode = fragment.user.zipCode
    fragment.studyCode = fragment.user.studyCode
    fragment.savedGoal = fragment.user.readingGoal
    fragment.notBorn = fragment.user.notBorn
    withContext(Dispatchers.Main) {
        fragment.binding.parentName.setText(fragment.parentName)
        fragment.binding.childName.setText(fragment.childName)
        fragment.binding.checkBox.isChecked = fragment.notBorn
        fragment.binding.zipcode.setText(fragment.zipCode)
        fragment.binding.studyCodeInputText.setText(fragment.studyCode)
        // When the child is not born yet, the birthday field is left as it is.
        if (!fragment.notBorn) fragment.binding.birthday.setText(fragment.birthday)

        // The slider moves to the saved goal; its listener updates the label and goalProgress.
        fragment.binding.root.post { fragment.binding.seekBar.progress = fragment.savedGoal }

        val pickerCalendar = Calendar.getInstance()
        // Without a saved birth date, the picker opens on today's date.
        if (fragment.birthDate != null) pickerCalendar.time = fragment.birthDate!!
        fragment.binding.datePicker.init(
            pickerCalendar.get(Calendar.YEAR),
            pickerCalendar.get(Calendar.MONTH),
            pickerCalendar.get(Calendar.DAY_OF_MONTH),
            DateChangedListener(fragment, 1)
        )
        // Stops the picker from offering dates after the current moment.
        fragment.binding.datePicker.maxDate = System.currentTimeMillis()
        // Keeps the picker's child views from taking focus.
        fragment.binding.datePicker.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    }
}
