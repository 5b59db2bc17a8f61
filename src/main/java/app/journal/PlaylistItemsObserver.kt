package app.journal

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.welvotro.ror.ui.journal.JournalFragment

/**
 * Observer shared by screens; kind picks the owner's type and what a new value does. Kind 0: the
 * journal's awards strip is shown again once the awards list has been (re)built (isLoading false).
 */
class PlaylistItemsObserver(private val owner: Fragment, private val kind: Int) : Observer<Any?> {
    @SuppressLint("NotifyDataSetChanged")
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> if (value == false) {
                val fragment = owner as JournalFragment
                val awards = fragment.awardsViewModel.awards
                fragment.myAwardsAdapter.awards = awards
                fragment.myAwardsAdapter.notifyDataSetChanged()
                fragment.binding.noAwardsLayout.visibility = if (awards.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
