package com.welvotro.ror.ui.journal

import android.content.Context
import android.content.SharedPreferences
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import awards.MyAwardsAdapter
import com.google.android.material.button.MaterialButton
import com.welvotro.ror.viewmodels.AwardsViewModel
import com.welvotro.ror.viewmodels.VideoViewModel
import databinding.JournalBinding
import helpers.ViewModelHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.journal.BaseFragment
import app.journal.DaysAdapter
import app.journal.PlaylistItemsObserver
import journal.Refreshable
import ror.listeners.ActionClickListener
import ror.listeners.JournalBackClickListener
import app.videos.fragment.FragmentObserver
import app.viewmodels.coroutines.createJournalEntries
import app.viewmodels.coroutines.getDaysRead
import org.cchmc.ror.readingbees.R
import status.SavingObserver

/**
 * Shows the earned awards in a horizontal strip and the days-read count. It regenerates journal
 * entries once the stored week has ended.
 */
class JournalFragment : BaseFragment(), Refreshable {

    lateinit var videoViewModel : VideoViewModel
    private lateinit var awardsViewModel : AwardsViewModel
    lateinit var binding : JournalBinding
    private lateinit var myAwardsAdapter : MyAwardsAdapter
    @JvmField var daysAdapter: DaysAdapter? = null
    private var endOfWeek : String = ""

    companion object {
        const val defaultValue = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoViewModel = activity?.let {
            ViewModelHelper.getViewModel(it, VideoViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        awardsViewModel = activity?.let {
            ViewModelHelper.getViewModel(it, AwardsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.journal_fragment, container, false)
        val allAwardsButton = findRequiredView<ImageButton>(view, R.id.allAwardsButton)
        val awardsRecView = findRequiredView<RecyclerView>(view, R.id.awardsRecView)
        // These lookups are kept only to check that the views exist. A missing one still throws.
        findRequiredView<CardView>(view, R.id.calendarCardView)
        findRequiredView<CardView>(view, R.id.cardView)
        val entryButton = findRequiredView<MaterialButton>(view, R.id.entryButton)
        findRequiredView<ImageView>(view, R.id.imageView3)
        val journalRecView = findRequiredView<RecyclerView>(view, R.id.journalRecView)
        val noAwardsLayout = findRequiredView<ConstraintLayout>(view, R.id.noAwardsLayout)
        findRequiredView<TextView>(view, R.id.textView10)
        findRequiredView<TextView>(view, R.id.textView13)
        findRequiredView<TextView>(view, R.id.textView8)
        findRequiredView<TextView>(view, R.id.textViewAwards)
        val textViewDaysRead = findRequiredView<TextView>(view, R.id.textViewDaysRead)
        findRequiredView<TextView>(view, R.id.textViewHeaderTitle)
        findRequiredView<TextView>(view, R.id.textViewNoAwards)
        val layout = view as ConstraintLayout
        binding = JournalBinding(layout, allAwardsButton,
            awardsRecView, entryButton,
            journalRecView, noAwardsLayout,
            textViewDaysRead)
        return layout
    }

    // Looks up a child of the inflated layout and fails with the resource name when it is missing.
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Progress is loaded before the adapter is handed awardsViewModel.awards.
        awardsViewModel.loadProgress(requireContext())
        myAwardsAdapter = MyAwardsAdapter(awardsViewModel.awards)
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.awardsRecView.layoutManager = manager
        binding.awardsRecView.adapter = myAwardsAdapter

        binding.entryButton.setOnClickListener(ActionClickListener(this, 4))

        binding.allAwardsButton.setOnClickListener(JournalBackClickListener(this, 3))

        // Journal entries are created on first use and again once the stored end of week has passed.
        val databasePath = requireContext().getDatabasePath("journalentrydatabase")
        // No database file means first use, so entries are created and the end of week is stored.
        if (!databasePath.exists()) {
            videoViewModel.createJournalEntries()
            val sharedPreferencesUser = requireActivity().getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE)
            val editor = sharedPreferencesUser.edit()

            val calendar: Calendar = Calendar.getInstance()
            // This moves to the first day of the current calendar week (Monday or Sunday, by the
            // locale), and adding 7 lands on the first day of the next week. For example, with
            // Monday first, from a Wednesday it goes back 2 days to Monday, then on to next Monday.
            calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
            calendar.add(Calendar.DAY_OF_MONTH, 7)

            val endOfWeek: Date = calendar.time
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

            // Only the day is stored. When read back, it parses as midnight at the start of that
            // day, so the week counts as ended from then on.
            val formattedEndOfWeek: String = dateFormat.format(endOfWeek)
            editor.putString("endofweek", formattedEndOfWeek)
            editor.apply()
            editor.commit()
        } else {
            val sharedPreferences: SharedPreferences =
                requireActivity().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            if (sharedPreferences.contains("endofweek")) {
                endOfWeek = sharedPreferences.getString("endofweek", null)!!
            }
            val inputDateString = endOfWeek

            // This uses the same pattern and locale as the writes, so the stored string parses
            // back.
            val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            var inputDate: Date? = null

            try {
                inputDate = inputDateFormat.parse(inputDateString)
            } catch (e: ParseException) {
                // an unparseable date is treated as an expired week
            }

            val currentDate = Calendar.getInstance().time
            // Days read are shown only while the stored day is still ahead. Otherwise entries are
            // recreated and a new end of week is stored, and days read are not observed until
            // refresh is called.
            if (inputDate != null && inputDate.after(currentDate)) {
                observeDaysRead()
            } else {
                videoViewModel.createJournalEntries()
                val sharedPreferencesUser = requireActivity().getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE)
                val editor = sharedPreferencesUser.edit()

                val calendar: Calendar = Calendar.getInstance()
                calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                calendar.add(Calendar.DAY_OF_MONTH, 7)

                val endOfWeek: Date = calendar.time
                val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

                val formattedEndOfWeek: String = dateFormat.format(endOfWeek)
                editor.putString("endofweek", formattedEndOfWeek)
                editor.apply()
                editor.commit()
            }
        }

        videoViewModel.isSavedLiveData.observe(
            viewLifecycleOwner, FragmentObserver(this, 2)
        )

        // These observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        awardsViewModel.isLoading.observe(viewLifecycleOwner, PlaylistItemsObserver(this, 0))
        awardsViewModel.isSaving.observe(viewLifecycleOwner, SavingObserver(this, 2))
    }

    private fun observeDaysRead() {
        // daysReadLiveData carries the days-read count here. A null value is shown as the text
        // "null".
        videoViewModel.daysReadLiveData.observe(viewLifecycleOwner) { daysRead: Int? ->
            binding.textViewDaysRead.text = daysRead.toString()
        }

        // The observer is registered before the fetch, so the result is not missed.
        videoViewModel.getDaysRead()
    }

    override fun refresh() {
        observeDaysRead()
    }

    /** Shows the awards list as (re)built: the first cards in the strip, or the note when there are none. */
    @SuppressLint("NotifyDataSetChanged")
    fun showAwards() {
        myAwardsAdapter.awards = awardsViewModel.awards
        myAwardsAdapter.notifyDataSetChanged()
        binding.noAwardsLayout.visibility = if (awardsViewModel.awards.isEmpty()) View.VISIBLE else View.GONE
    }

    /** Builds the awards list again from the Awards table, once an award has been saved. */
    fun reloadAwards() = awardsViewModel.buildAwardsList()
}
