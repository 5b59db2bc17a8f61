/*
 * Clears the great box through the fragment's binding whenever the watched box becomes checked.
 * kind is stored but never read, so both boxes behave alike.
 */
package app.journal

import android.widget.CompoundButton

/**
 * On the "not enough time" (kind 0) and "bad mood" (kind 1) boxes: checking either unchecks the
 * "it went great" box.
 */
class JournalTimeListener(private val fragment: JournalEntryFragment, private val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            fragment.binding.greatCheckbox.isChecked = false
        }
    }
}
