/*
 * Runs on each checked-state change of one outcome box and clears the conflicting boxes through
 * the fragment's binding.
 */
package app.journal

import android.widget.CompoundButton

/**
 * Keeps "it went great" apart from the other outcomes: kind 0 (the great box) unchecks the four
 * others when checked; any other kind unchecks the great box when its own box is checked.
 */
class JournalCheckListener(private val fragment: JournalEntryFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking does nothing. When the boxes cleared below use this listener, they return
        // here at once, so the changes do not cascade.
        if (!isChecked) return
        val binding = fragment.binding
        if (kind == 0) {
            binding.timeCheckbox.isChecked = false
            binding.booksCheckbox.isChecked = false
            binding.interestedCheckbox.isChecked = false
            binding.moodCheckbox.isChecked = false
        } else {
            binding.greatCheckbox.isChecked = false
        }
    }
}
