package settings.coroutine

import com.welvotro.ror.ui.settings.SettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SaveUserInfoCoroutine(fragment: SettingsFragment) {
    val user = fragment.userSettingsViewModel.getUserProfile()
    checkNotNull(user)
    withContext(Dispatchers.Main) {
        // A blank name input keeps the stored value rather than clearing it.
        if (!fragment.binding.parentInput.text.isNullOrBlank())
            user.parentName = fragment.binding.parentInput.text.toString()

        if (!fragment.binding.childNameInput.text.isNullOrBlank())
            user.childName = fragment.binding.childNameInput.text.toString()

        // A not-born child is saved with no birthday.
        user.birthday = if (fragment.isDirty) null else fragment.birthDate

        fragment.viewModel.searchQuery = user.formattedBirthday() ?: ""

        if (!fragment.binding.studyCodeInput.text.isNullOrBlank())
            user.zipCode = fragment.binding.studyCodeInput.text.toString()

        // Unlike the other text fields, this one is saved even when blank.
        user.studyCode = fragment.binding.zipCodeInput.text.toString()

        user.notBorn = fragment.isDirty

        user.readingGoal = fragment.goalProgress

        // Only the write runs on IO. The inputs above are read on Main.
        withContext(Dispatchers.IO) {
            fragment.userSettingsViewModel.repository.updateUser(user)
        }
    }
}

/** This coroutine's name for the fragment's video view model. */
private val SettingsFragment.viewModel get() = videoViewModel
