/*
 * Reads the profile again, overwrites its fields from the form views and the fragment's state on
 * the main thread, then writes it through the repository on the IO dispatcher.
 */
package settings.coroutine

import com.welvotro.ror.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SaveUserInfoCoroutine(fragment: SettingsFragment) {
    val user = fragment.userSettingsViewModel.getUserProfile()
    checkNotNull(user)
    withContext(Dispatchers.Main) {
        // A blank field keeps the stored value instead of clearing it.
        if (!fragment.binding.parentName.text.isNullOrBlank())
            user.parentName = fragment.binding.parentName.text.toString()

        if (!fragment.binding.childName.text.isNullOrBlank())
            user.childName = fragment.binding.childName.text.toString()

        // Marking the child as not born drops any birth date.
        user.birthday = if (fragment.notBorn) null else fragment.birthDate

        // Uses an empty string when no formatted birthday is returned.
        fragment.videoViewModel.childBirthday = user.formattedBirthday() ?: ""

        if (!fragment.binding.zipcode.text.isNullOrBlank())
            user.zipCode = fragment.binding.zipcode.text.toString()

        // Unlike the name and zip code fields, the study code is saved even when blank.
        user.studyCode = fragment.binding.studyCodeInputText.text.toString()

        user.notBorn = fragment.notBorn

        user.readingGoal = fragment.goalProgress

        withContext(Dispatchers.IO) {
            fragment.userSettingsViewModel.repository.updateUser(user)
        }
    }
}
