/*
 * Links a Boolean save flag to the journal's awards reload, and does nothing on false.
 */
package status

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvotro.ror.ui.journal.JournalFragment

/**
 * Kind 2, on the journal: once an award has been saved (isSaving true) the awards list is built
 * again from the Awards table, which then refreshes the strip.
 */
class SavingObserver(private val owner: Fragment, private val kind: Int) : Observer<Boolean> {
    /**
     * The cast runs only for kind 2 on true, so a non-journal owner throws at that moment, not at
     * construction.
     */
    override fun onChanged(value: Boolean) {
        if (kind == 2 && value) {
            (owner as JournalFragment).reloadAwards()
        }
    }
}
