/*
 * Reads the stored user profile, copies its child name and reading goal into the fragment, then
 * writes them into the goal, prompt and under/min/over labels.
 */
package app.journal

import kotlinx.coroutines.CoroutineScope

class LoadUserInfo(private val fragment: JournalEntryFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val user = fragment.userSettingsViewModel.getUserProfile()
        // A null profile leaves the fragment's fields and labels as they were.
        user ?: return
        fragment.childName = user.childName
        fragment.readingGoal = user.readingGoal
        fragment.binding.goalText.text = "Current goal: ${fragment.readingGoal} minutes"
        fragment.binding.promptText.text = "How was reading with ${fragment.childName} today?"
        fragment.binding.underText.text = "UNDER ${fragment.readingGoal.toString()}"
        fragment.binding.minText.text = "${fragment.readingGoal} MIN"
        fragment.binding.overText.text = "OVER ${fragment.readingGoal.toString()}"
    }
}
