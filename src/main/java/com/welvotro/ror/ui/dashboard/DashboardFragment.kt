/*
 * Shows a dashboard with one tip card and a horizontal list of videos, both driven by view models
 * taken from the host activity. onCreateView looks up each required child view by hand, failing
 * with the missing view's resource name, and packs the found views into DashboardBinding.
 * onViewCreated starts tip loading and shows a tip whenever tipLiveData emits. On the first page
 * it waits for four playlist LiveData streams before building the video adapter; otherwise it
 * builds the adapter at once. onResume recomputes ageInMonths in the background and either loads
 * or refreshes the video list, and ageInMonths then decides whether essential or full videos are
 * listed.
 */
package com.welvotro.ror.ui.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.welvotro.ror.network.models.videos.PlaylistResponse
import com.welvotro.ror.viewmodels.EventsViewModel
import com.welvotro.ror.viewmodels.TipsViewModel
import com.welvotro.ror.viewmodels.UserSettingsViewModel
import com.welvotro.ror.viewmodels.VideoViewModel
import app.database.Tip
import app.database.Video
import databinding.DashboardBinding
import diff.VideoDiffCallback
import extensions.playYoutubeVideo
import helpers.getViewModel
import helpers.toVideoType
import ror.listeners.JournalBackClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listeners.MultiClickListener
import models.VideoItem
import org.cchmc.ror.readingbees.R
import tips.DisplayTip
import app.tracker.ContentType
import app.tracker.Feedback
import app.videolist.BaseHiltFragment
import app.videolist.VideoListAdapter
import app.viewmodels.coroutines.getTips
import app.viewmodels.coroutines.loadVideoList
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class DashboardFragment : BaseHiltFragment(), VideoListAdapter.OnItemClickListener {
    /**
     * Assigned in onCreateView; any read before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DashboardBinding
    private lateinit var videoViewModel: VideoViewModel
    lateinit var tipsViewModel: TipsViewModel
    private lateinit var userSettingsViewModel: UserSettingsViewModel
    /**
     * Assigned either in the non-first-page branch of onViewCreated or by showVideosIfReady once
     * all four playlists have items; refreshVideoList reads it and needs it to be assigned by
     * then.
     */
    private lateinit var myAdapter: VideoListAdapter

    /**
     * Each playlist field stays null until its LiveData emits a non-null response;
     * showVideosIfReady needs all four to hold items.
     */
    private var firstPlaylistItems: List<PlaylistResponse.Item>? = null
    private var secondPlaylistItems: List<PlaylistResponse.Item>? = null
    private var thirdPlaylistItems: List<PlaylistResponse.Item>? = null
    private var fourthPlaylistItems: List<PlaylistResponse.Item>? = null

    /**
     * Stays an empty DisplayTip until showTip picks a tip, and falls back to one when no unwatched
     * tip exists.
     */
    @JvmField var currentTip = DisplayTip()
    /**
     * Read when building and refreshing the list; while it is 0, refreshVideoList takes the
     * under-18 branch and shows essential videos.
     */
    private var ageInMonths: Int = DEFAULT_INDEX
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each view model is requested with the host activity; a fragment without an activity gets
        // the "Invalid Activity" exception here.
        videoViewModel = activity?.let { getViewModel(it, VideoViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        tipsViewModel = activity?.let { getViewModel(it, TipsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        activity?.let { getViewModel(it, EventsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        userSettingsViewModel = activity?.let { getViewModel(it, UserSettingsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, so the container only supplies layout parameters and
        // the fragment manager attaches the view.
        val root = inflater.inflate(R.layout.dashboard_fragment, container, false)
        // Fails with the resource name of the first required view that is missing
        fun View.missingView(viewId: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(viewId))
        // The card view, header title, "useful" text and videos title are only checked for
        // presence; they are not passed into the binding.
        val allVideosButton = ViewBindings.findChildViewById<ImageButton>(root, R.id.allVideosButton)
            ?: root.missingView(R.id.allVideosButton)
        ViewBindings.findChildViewById<CardView>(root, R.id.cardView)
            ?: root.missingView(R.id.cardView)
        val guidelineTip = ViewBindings.findChildViewById<Guideline>(root, R.id.guidelineTip)
            ?: root.missingView(R.id.guidelineTip)
        val imageViewTipBg = ViewBindings.findChildViewById<ImageView>(root, R.id.imageViewTipBg)
            ?: root.missingView(R.id.imageViewTipBg)
        val likeCheckbox = ViewBindings.findChildViewById<CheckBox>(root, R.id.likeCheckbox)
            ?: root.missingView(R.id.likeCheckbox)
        val aspirationalDescription = ViewBindings.findChildViewById<TextView>(root, R.id.textViewAspirationalDescription)
            ?: root.missingView(R.id.textViewAspirationalDescription)
        val aspirationalLeadIn = ViewBindings.findChildViewById<TextView>(root, R.id.textViewAspirationalLeadIn)
            ?: root.missingView(R.id.textViewAspirationalLeadIn)
        ViewBindings.findChildViewById<TextView>(root, R.id.textViewHeaderTitle)
            ?: root.missingView(R.id.textViewHeaderTitle)
        val howToDescription = ViewBindings.findChildViewById<TextView>(root, R.id.textViewHowToDescription)
            ?: root.missingView(R.id.textViewHowToDescription)
        val howToLeadIn = ViewBindings.findChildViewById<TextView>(root, R.id.textViewHowToLeadIn)
            ?: root.missingView(R.id.textViewHowToLeadIn)
        ViewBindings.findChildViewById<TextView>(root, R.id.textViewUseful)
            ?: root.missingView(R.id.textViewUseful)
        ViewBindings.findChildViewById<TextView>(root, R.id.textViewVideosTitle)
            ?: root.missingView(R.id.textViewVideosTitle)
        val welcome = ViewBindings.findChildViewById<TextView>(root, R.id.textViewWelcome)
            ?: root.missingView(R.id.textViewWelcome)
        val tipLayout = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.tipLayout)
            ?: root.missingView(R.id.tipLayout)
        val tipsProgressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.tipsProgressBar)
            ?: root.missingView(R.id.tipsProgressBar)
        val videoProgressBar = ViewBindings.findChildViewById<CircularProgressIndicator>(root, R.id.videoProgressBar)
            ?: root.missingView(R.id.videoProgressBar)
        val videoRecyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.videoRecyclerView)
            ?: root.missingView(R.id.videoRecyclerView)
        // Arguments follow DashboardBinding's parameter order, so adding a view means updating
        // both; the cast fails with ClassCastException if the layout root is not a
        // NestedScrollView.
        binding = DashboardBinding(
            root as NestedScrollView,
            allVideosButton,
            guidelineTip,
            imageViewTipBg,
            likeCheckbox,
            aspirationalDescription,
            aspirationalLeadIn,
            howToDescription,
            howToLeadIn,
            welcome,
            tipLayout,
            tipsProgressBar,
            videoProgressBar,
            videoRecyclerView
        )
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        videoViewModel.essentialLiveData.removeObservers(this)
        videoViewModel.playlistTwoLiveData.removeObservers(this)
        videoViewModel.playlistThreeLiveData.removeObservers(this)
        videoViewModel.playlistFourLiveData.removeObservers(this)
        tipsViewModel.tipLiveData.removeObservers(this)
    }
    override fun onResume() {
        super.onResume()
        if (videoViewModel.childBirthday.isEmpty()) {
            // The stored birthday is passed as the date text; updateAgeInMonths runs off the main
            // thread and sets ageInMonths and childAgeInMonths when it finishes.
            CoroutineScope(Dispatchers.IO).launch { updateAgeInMonths(this@DashboardFragment, userSettingsViewModel.getUserProfile()?.formattedBirthday() ?: "") }
        } else {
            // The birthday is copied to a local before launching, so the background job uses the
            // value read at this moment.
            val birthday = videoViewModel.childBirthday
            CoroutineScope(Dispatchers.IO).launch { updateAgeInMonths(this@DashboardFragment, birthday) }
        }
        // An empty filtered list triggers a fresh load; otherwise refreshVideoList rebuilds the
        // list and needs myAdapter to exist already.
        if (videoViewModel.filteredVideos.isEmpty()) {
            videoViewModel.viewModelScope.launch {
                videoViewModel.loadVideoList()
            }
        } else {
            refreshVideoList()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tips load on the tips view model's I/O dispatcher; the result comes back through
        // tipLiveData, observed next.
        tipsViewModel.viewModelScope.launch(tipsViewModel.ioDispatcher) {
            tipsViewModel.getTips(true)
        }
        tipsViewModel.tipLiveData.observe(viewLifecycleOwner) {
            it?.let {
                // The id of the last shown tip is read under "lastTip", with -1 when absent, so
                // showTip can show the same tip again if it is still unwatched.
                val sharedPrefs = tipsViewModel.context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                val lastTip = sharedPrefs.getInt("lastTip", -1)
                showTip(lastTip)
            }
        }
        // The first page waits for all four playlists through the observers below, each of which
        // stores its items and calls showVideosIfReady.
        if (videoViewModel.isFirstPage) {
            videoViewModel.apply {
                essentialLiveData.observe(viewLifecycleOwner) {
                    it?.let {
                        firstPlaylistItems = it.items
                        showVideosIfReady(this@DashboardFragment)
                    }
                }
                playlistTwoLiveData.observe(viewLifecycleOwner) {
                    it?.let {
                        secondPlaylistItems = it.items
                        showVideosIfReady(this@DashboardFragment)
                    }
                }
                playlistThreeLiveData.observe(viewLifecycleOwner) {
                    it?.let {
                        thirdPlaylistItems = it.items
                        showVideosIfReady(this@DashboardFragment)
                    }
                }
                playlistFourLiveData.observe(viewLifecycleOwner) {
                    it?.let {
                        fourthPlaylistItems = it.items
                        showVideosIfReady(this@DashboardFragment)
                    }
                }
                // syncVideoData runs on the view model's save dispatcher after the observers are
                // registered.
                viewModelScope.launch(saveDispatcher) {
                    syncVideoData()
                }
            }

        } else {
            // onResume runs after this, so ageInMonths here is the value left from an earlier
            // resume, or 0 the first time.
            myAdapter = VideoListAdapter(requireContext(), videoViewModel.getVideos(ageInMonths))
            myAdapter.listener = this
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.videoRecyclerView.layoutManager = layoutManager
            binding.videoRecyclerView.adapter = myAdapter
            binding.videoProgressBar.visibility = View.GONE
            binding.videoRecyclerView.visibility = View.VISIBLE
        }
        binding.allVideosButton.setOnClickListener(JournalBackClickListener(this, 1))
        binding.likeCheckbox.setOnClickListener(MultiClickListener(this, 1))
    }
    /**
     * Saves a Video record built from the item, rebuilds the list, then opens the video by id; the
     * reload inside refreshVideoList is not awaited, so the list built here may not yet reflect
     * the saved video.
     */
    override fun onItemClick(item: VideoItem) {
        val entry = Video(
            item.videoId, item.title,
            item.publishedAt, item.thumbnailUrl,
            false, item.title,
            true,
            toVideoType(item.type)
        )
        videoViewModel.saveVideo(entry)
        refreshVideoList()
        requireActivity().playYoutubeVideo(item.videoId)
    }
    /**
     * Copies each tip from tipLiveData into a DisplayTip and appends it to tipsAll. The list is
     * never cleared here, so each emission adds another copy of every tip; choosing by id and
     * filtering on watched still work on the repeated entries.
     */
    private fun showTip(lastTip : Int) {
        tipsViewModel.apply {
            // Get tips from LiveData
            tipLiveData.value?.forEach {
                val tip = DisplayTip().apply {
                    this.tipId = it.id
                    this.activeFlag = it.activeFlag
                    this.leadInText = it.leadInText
                    this.description = it.description
                    this.contentType = it.tipCategory?.categoryName
                    this.topic = it.tipSubCategory?.categoryName
                    this.ageGroup = it.ageCategory?.categoryName
                }
                tipsAll.add(tip)
            }

            // Filter out watched tips
            val unwatchedTips = tipsAll.filter { !it.watched }
            val shuffled = unwatchedTips.shuffled()

            // Merge feedback from previously visible tips
            visibleTips.forEach { visible -> tipsAll.forEach { tip -> if (visible.tipId == tip.tipId) tip.feedback = visible.feedback } }
            // A shuffled unwatched tip whose id matches lastTip is reused; otherwise a random one
            // is chosen. With no unwatched tips, currentTipId becomes -1 and an empty DisplayTip
            // is shown.
            val tip = shuffled.find { it.tipId == lastTip } ?: shuffled.firstOrNull()
            currentTipId = tip?.tipId ?: -1
            currentTip = tip ?: DisplayTip()
        }
        // There is no else branch, so any other content type, null included, leaves the card views
        // as they were. Only the how-to and resource branches move the guideline, to 0.5 and 0.55;
        // aspirational keeps whatever percent was last set.
        when (currentTip.contentType) {
            ContentType.ASPIRATIONAL -> {
                binding.imageViewTipBg.setImageResource(R.drawable.tip_aspire)
                binding.textViewAspirationalDescription.text = currentTip.description
                binding.textViewAspirationalLeadIn.text = currentTip.leadInText ?: ""
                binding.textViewAspirationalDescription.visibility = View.VISIBLE
                binding.textViewAspirationalLeadIn.visibility = View.VISIBLE
                binding.textViewHowToLeadIn.visibility = View.GONE
                binding.textViewHowToDescription.visibility = View.GONE
            }
            ContentType.HOW_TO -> {
                binding.imageViewTipBg.setImageResource(R.drawable.tip_try_this)
                binding.textViewHowToLeadIn.text = currentTip.leadInText ?: ""
                binding.textViewHowToDescription.text = currentTip.description
                binding.textViewHowToLeadIn.visibility = View.VISIBLE
                binding.textViewHowToDescription.visibility = View.VISIBLE
                binding.textViewAspirationalDescription.visibility = View.GONE
                binding.textViewAspirationalLeadIn.visibility = View.GONE
                binding.guidelineTip.setGuidelinePercent(0.5f)
            }
            ContentType.RESOURCE_BASED -> {
                binding.imageViewTipBg.setImageResource(R.drawable.tip_resources)
                binding.textViewHowToLeadIn.text = currentTip.leadInText ?: ""
                binding.textViewHowToDescription.text = currentTip.description
                binding.textViewHowToLeadIn.visibility = View.VISIBLE
                binding.textViewHowToDescription.visibility = View.VISIBLE
                binding.textViewAspirationalDescription.visibility = View.GONE
                binding.textViewAspirationalLeadIn.visibility = View.GONE
                binding.guidelineTip.setGuidelinePercent(0.55f)
            }
        }
        // Only LIKE checks the box; any other feedback, or none, leaves it unchecked.
        binding.likeCheckbox.isChecked = currentTip.feedback == Feedback.LIKE
        binding.tipsProgressBar.visibility = View.GONE
        binding.tipLayout.visibility = View.VISIBLE
        tipsViewModel.saveLastTip(currentTip.tipId)
        // Feedback is derived from the checkbox, so a tip with no recorded feedback is saved as
        // DISLIKE.
        val selection = if (binding.likeCheckbox.isChecked) Feedback.LIKE else Feedback.DISLIKE
        // The entry is stamped with the current local time as "yyyy/MM/dd HH:mm:ss" in the default
        // locale.
        val entry = Tip(
            currentTip.tipId, selection,
            true, currentTip.contentType,
            currentTip.topic, currentTip.ageGroup,
            currentTip.activeFlag,
            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(Date())
        )
        tipsViewModel.saveTipsEntry(entry)
    }
    private fun refreshVideoList() {
        // This reload is not awaited. It runs in the view model's scope on the main thread, so
        // watchedVideos is only cleared and refilled there, after its query; the lists read below
        // hold whatever the view model has at this moment.
        videoViewModel.viewModelScope.launch {
            videoViewModel.loadVideoList()
        }
        // Watched state is matched by videoId only; any essential or full video whose id appears
        // among the watched videos is dropped.
        val watchedVideos = videoViewModel.watchedVideos
        val unwatchedEssentials = videoViewModel.essentialVideos.filter { essential ->
            watchedVideos.none { it.videoId == essential.videoId }
        }
        val unwatchedFull = videoViewModel.fullVideos.filter { full ->
            watchedVideos.none { it.videoId == full.videoId }
        }
        // An age of 17 shows unwatched essential videos; 18 or more shows unwatched full videos.
        // The casts hold because shuffled() returns a mutable list that is an ArrayList on the
        // JVM.
        videoViewModel.filteredVideos =
            if (ageInMonths < 18) unwatchedEssentials.shuffled() as ArrayList<VideoItem>
            else unwatchedFull.shuffled() as ArrayList<VideoItem>
        // The diff must compare the adapter's old items before they are cleared below; after the
        // clear both sides would be identical.
        val diffResult = DiffUtil.calculateDiff(
            VideoDiffCallback(myAdapter.filteredItems, videoViewModel.filteredVideos, 1)
        )
        myAdapter.filteredItems.clear()
        myAdapter.filteredItems.addAll(videoViewModel.filteredVideos)
        diffResult.dispatchUpdatesTo(myAdapter)
        // After the diff updates, a full data set change is also signalled, so every visible row
        // is rebound.
        myAdapter.notifyDataSetChanged()
    }
    companion object {
        /**
         * Starting age in months before any birthday has been parsed.
         */
        const val DEFAULT_INDEX = 0

        /**
         * Parses the date as "MM/dd/yyyy" in the default locale; text that fails to parse leaves
         * both ages unchanged. It runs on the I/O dispatcher, so the new age is seen only by reads
         * after it finishes.
         */
        private fun updateAgeInMonths(fragment:DashboardFragment, date: String) {
            val sdf = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            val then = try { sdf.parse(date) } catch (e: ParseException) { null }
            then?.let {
                val now = Calendar.getInstance().time
                // abs keeps the difference positive for a date in the future, and each integer
                // division drops the remainder, so partial hours are lost.
                val diffSeconds = abs(it.time - now.time) / 1000
                val diffMinutes = diffSeconds / 60
                val diffHours = diffMinutes / 60
                // Elapsed hours converted to months
                fragment.ageInMonths = (diffHours * 0.0013689535).roundToInt()
                fragment.videoViewModel.childAgeInMonths = fragment.ageInMonths
            }
        }
        /**
         * Called by each playlist observer. Every call made after all four lists hold items builds
         * a new adapter, taking its videos from getVideos for the current age rather than from the
         * four item lists.
         */
        private fun showVideosIfReady(fragment: DashboardFragment) {
            // Show the videos if items exist
            val isDataReady = !fragment.firstPlaylistItems.isNullOrEmpty()
                    && !fragment.secondPlaylistItems.isNullOrEmpty()
                    && !fragment.thirdPlaylistItems.isNullOrEmpty()
                    && !fragment.fourthPlaylistItems.isNullOrEmpty()

            if (isDataReady) {
                fragment.myAdapter = VideoListAdapter(fragment.requireContext(), fragment.videoViewModel.getVideos(fragment.ageInMonths))
                fragment.myAdapter.listener = fragment
                val layoutManager = LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.HORIZONTAL, false)
                fragment.binding.videoRecyclerView.layoutManager = layoutManager
                fragment.binding.videoRecyclerView.adapter = fragment.myAdapter
                // The spinner stays until every playlist has items.
                fragment.binding.videoProgressBar.visibility = View.GONE
                fragment.binding.videoRecyclerView.visibility = View.VISIBLE
            }
        }
    }
}
