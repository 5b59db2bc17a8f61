package app.journal

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupSummerSuccessCheckboxes(private val fragment: JournalEntryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val studyCode: String? = fragment.userSettingsViewModel.getStudyCode()
        val isSummer = fragment.studyCodes.isSummerStudyCode(studyCode)

        // Only the view updates move to Main; the study-code lookup above stays on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            // GONE rather than INVISIBLE, so hidden checkboxes take no layout space outside summer
            // studies.
            val visibility = if (isSummer) View.VISIBLE else View.GONE
            fragment.binding.checkboxOne.visibility = visibility
            fragment.binding.checkboxTwo.visibility = visibility
            fragment.binding.checkboxThree.visibility = visibility
            fragment.binding.checkboxFour.visibility = visibility
            fragment.binding.checkboxFive.visibility = visibility
            fragment.binding.checkboxSix.visibility = visibility
        }
    }
}
