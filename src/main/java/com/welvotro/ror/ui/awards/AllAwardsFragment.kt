/*
 * Shows every award type in a two-column grid, with progress copied in from the awards the user
 * has already earned. onCreate fetches the awards and settings view models through the host
 * activity. onCreateView inflates the layout and wraps its required children in the binding.
 * onViewCreated then reads the study code off the main thread and builds the list back on Main. It
 * then attaches the adapter and a span rule that gives some view types a full row. The binding
 * must exist before that coroutine touches it, which the fragment lifecycle ensures by calling
 * onCreateView first.
 */
package com.welvotro.ror.ui.awards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import journal.awards.AwardsAdapter
import journal.awards.HiltAwardsFragment
import com.welvotro.ror.viewmodels.AwardsViewModel
import com.welvotro.ror.viewmodels.UserSettingsViewModel
import databinding.AllAwardsBinding
import app.tracker.AwardType
import helpers.ViewModelHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ror.listeners.ActionClickListener
import models.Award
import org.cchmc.ror.readingbees.R
import app.util.StudyCodes

class AllAwardsFragment : HiltAwardsFragment() {

    private lateinit var viewModel : AwardsViewModel
    companion object {
        const val defaultValue = 0
    }
    private lateinit var settingsViewModel : UserSettingsViewModel
    private lateinit var binding : AllAwardsBinding
    private lateinit var myAdapter : AwardsAdapter
    @Inject
    lateinit var studyCodes : StudyCodes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are fetched with the host activity; a fragment detached from any
        // activity throws here, before any view is created.
        viewModel = activity?.let {
            ViewModelHelper.getViewModel(it, AwardsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        settingsViewModel = activity?.let {
            ViewModelHelper.getViewModel(it, UserSettingsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.all_awards_fragment, container, false)
        val allAwardsRecView = findRequiredView<RecyclerView>(view, R.id.allAwardsRecView)
        val backButton = findRequiredView<ImageButton>(view, R.id.backButton)
        val cardView = findRequiredView<CardView>(view, R.id.cardView)
        val textViewHeaderTitle = findRequiredView<TextView>(view, R.id.textViewHeaderTitle)
        // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
        // with ClassCastException.
        val layout = view as ConstraintLayout
        binding = AllAwardsBinding(layout,
            allAwardsRecView, backButton,
            cardView, textViewHeaderTitle)
        return layout
    }

    // Looks up a child of the inflated layout and fails with the resource name when it is missing.
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).supportActionBar?.hide()
        // The study code is read off the main thread, and the adapter is built back on Main. The
        // work is bound to the view, so leaving the screen first cancels it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val studyCode = settingsViewModel.getStudyCode()
            withContext(Dispatchers.Main) {
                val context = requireContext()
                // One entry per award type, filled in with the progress of the awards already earned.
                val awards = AwardType.values().map { awardType ->
                    Award().also {
                        it.type = awardType
                    }
                }.toMutableList()
                // Each earned award copies its count and dates onto the first entry of the same
                // type. If two earned awards share a type, the later one wins: earned counts 3
                // then 5 for one type leave that card at 5. An earned award whose type matches no
                // entry changes nothing.
                for (award in viewModel.awards) {
                    awards.firstOrNull {
                        it.type == award.type
                    }.apply {
                        if (this != null) {
                            this.count = award.count
                            this.dateStarted = award.dateStarted
                            this.dateLastEarned = award.dateLastEarned
                        }
                    }
                }
                myAdapter = AwardsAdapter(context, awards, studyCode, studyCodes)
                // The grid has two columns, so span sizes below are counted out of 2.
                val layoutManager = GridLayoutManager(requireContext(), 2)
                binding.allAwardsRecView.layoutManager = layoutManager
                binding.allAwardsRecView.adapter = myAdapter
                myAdapter.weeklyCount =
                    viewModel.readWeekProgress
                myAdapter.monthlyCount =
                    viewModel.screenTimeWeekProgress
                // These view types take the full row width.
                layoutManager.spanSizeLookup =
                    object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return when (myAdapter
                                .getItemViewType(position)) {
                                // A span of 2 fills the whole row. For example, view type 0 gets
                                // span 2 and sits alone on its row, while view type 3 gets span 1
                                // and shares the row with a neighbour.
                                defaultValue -> 2
                                6 -> 2
                                10 -> 2
                                else -> 1
                            }
                        }
                    }
            }
        }

        // This listener is set at once rather than inside the coroutine, so the back button
        // responds even while the awards list is still loading.
        binding.backButton.setOnClickListener(ActionClickListener(this, 2))
    }
}
