/*
 * Binds each JournalEntry, in list order, to a checkbox row whose text is the dayOfWeek constant
 * name and whose checked state is readOn. The list is fixed when the adapter is built, so the row
 * count is always its size.
 */
package app.journal

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.database.JournalEntry
import org.cchmc.ror.readingbees.R

/**
 * The week's journal entries, one row a day, checked for the days read.
 */
class DaysAdapter(private val entries: List<JournalEntry>) : RecyclerView.Adapter<DaysAdapter.DayViewHolder>() {

    class DayViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    /**
     * The journal_day_item layout's root must itself be a CheckBox, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.journal_day_item, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val entry = entries[position]
        holder.checkBox.text = entry.dayOfWeek.name
        holder.checkBox.isChecked = entry.readOn
    }

    override fun getItemCount(): Int = entries.size
}
