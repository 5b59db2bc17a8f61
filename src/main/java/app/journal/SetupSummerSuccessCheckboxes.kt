/*
 * Looks up the user's study code and shows the three summer checkboxes and their labels only when
 * it is a summer code.
 */
package app.journal

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetupSummerSuccessCheckboxes(private val fragment: JournalEntryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val studyCode: String? = fragment.userSettingsViewModel.getStudyCode()
        val isSummer = fragment.studyCodes.isSummerStudyCode(studyCode)

        // Only the view updates move to the main thread; the lookup runs on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) {
            // GONE, not INVISIBLE, so hidden rows take no layout space.
            val visibility = if (isSummer) View.VISIBLE else View.GONE
            fragment.binding.summerPlayCheckbox.visibility = visibility
            fragment.binding.summerReadCheckbox.visibility = visibility
            fragment.binding.summerWatchCheckbox.visibility = visibility
            fragment.binding.textViewSummerPlay.visibility = visibility
            fragment.binding.textViewSummerRead.visibility = visibility
            fragment.binding.textViewSummerWatch.visibility = visibility
        }
    }
}
