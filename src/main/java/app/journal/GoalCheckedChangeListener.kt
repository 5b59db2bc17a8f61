/*
 * Maps the checked radio button's ID to a GoalStatus by comparing it with the three IDs in the
 * fragment's binding.
 */
package app.journal

import android.widget.RadioGroup
import app.tracker.GoalStatus

/**
 * Stores the goal answer the entry is saved with: under, met or over the reading goal.
 */
class GoalCheckedChangeListener(private val fragment: JournalEntryFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val binding = fragment.binding
        // Any other ID, including the -1 RadioGroup passes when its check is cleared, sets
        // goalStatus to null.
        fragment.goalStatus = when (checkedId) {
            binding.underText.id -> GoalStatus.UNDER
            binding.minText.id -> GoalStatus.MET
            binding.overText.id -> GoalStatus.OVER
            else -> null
        }
    }
}
