/*
 * Shows a two-column grid of video items with a search box and a radio group, backed by three view
 * models fetched from the host activity in onCreate. onCreateView binds the layout by hand and
 * fails with the id of the first required view it cannot find. onViewCreated branches on
 * viewModel.hasMore: while true it launches checkVideos and syncVideoData and observes the four
 * playlist LiveData objects, otherwise it fills the grid straight from viewModel.currentVideos.
 * populateVideoLists merges the four playlists once all have items, stores the result in allVideos
 * and clears hasMore, so later views take the cached branch. A click posts an event, records the
 * view and starts playback, all from onVideoClick.
 */
package com.welvotro.ror.ui.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welvotro.ror.databinding.VideosFragmentBinding
import app.journal.PlaylistItemsObserver
import app.models.VideoItem
import app.observers.CallbackObserver
import app.util.AppUtils
import app.util.DeviceFingerprint
import app.videos.fragment.FragmentObserver
import app.videos.fragment.InjectableFragment
import app.videos.fragment.PlaylistAdapter
import app.videos.fragment.SearchQueryListener
import app.videos.fragment.RadioFilterLambda
import app.videos.fragment.VideosObserver
import app.videos.fragment.VideosRadioListener
import app.videos.fragment.VideosSpanSizeLookup
import app.viewmodels.coroutines.postVideoEvent
import app.viewmodels.coroutines.checkVideos
import app.viewmodels.ViewModelHelper
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.welvotro.ror.viewmodels.AwardsViewModel
import com.welvotro.ror.viewmodels.EventsViewModel
import com.welvotro.ror.viewmodels.VideoViewModel
import kotlinx.coroutines.launch
import org.cchmc.ror.readingbees.R

/**
 * Passes itself as the adapter's click listener, so every tap on a grid item ends in onVideoClick
 * below.
 */
class VideosFragment : InjectableFragment(), PlaylistAdapter.OnVideoClickListener {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VideosFragmentBinding

    /**
     * All three view models are requested with the activity rather than the fragment, so their
     * state outlives this view and is reused when it is rebuilt.
     */
    lateinit var viewModel: VideoViewModel
    lateinit var eventsViewModel: EventsViewModel
    lateinit var awardsViewModel: AwardsViewModel
    /**
     * Exposed as a plain field for Java callers; it stays null until onViewCreated's cached branch
     * or populateVideoLists builds an adapter.
     */
    @JvmField
    var adapter: PlaylistAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each lookup throws a generic Exception when the fragment has no activity or the helper
        // yields null, so this must run while attached.
        viewModel = activity?.let { ViewModelHelper.getViewModel(it, VideoViewModel::class.java) } ?: throw Exception(
            "Invalid Activity")
        eventsViewModel = activity?.let { ViewModelHelper.getViewModel(it, EventsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
        awardsViewModel = activity?.let { ViewModelHelper.getViewModel(it, AwardsViewModel::class.java) }
            ?: throw Exception("Invalid Activity")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.videos_fragment, container, false)
        // Id of the first required view that could not be found in the layout
        var missingId = R.id.cardView
        // Before each lookup missingId is moved to the next id, so a failed lookup leaves it
        // naming that view: with cardView and the progress bar found but no recycler view,
        // missingId ends as playlistRecyclerView.
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardView) != null) {
            missingId = R.id.playlistProgressBar
            val playlistProgressBar =
                ViewBindings.findChildViewById<CircularProgressIndicator>(view, R.id.playlistProgressBar)
            if (playlistProgressBar != null) {
                missingId = R.id.playlistRecyclerView
                val playlistRecyclerView =
                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.playlistRecyclerView)
                if (playlistRecyclerView != null) {
                    missingId = R.id.radioButtonAll
                    // The card view and both radio buttons are only checked for presence; the
                    // binding keeps the other views.
                    if (ViewBindings.findChildViewById<RadioButton>(view, R.id.radioButtonAll) != null) {
                        missingId = R.id.radioButtonNew
                        if (ViewBindings.findChildViewById<RadioButton>(view, R.id.radioButtonNew) != null) {
                            missingId = R.id.radioGroupAllNew
                            val radioGroupAllNew =
                                ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroupAllNew)
                            if (radioGroupAllNew != null) {
                                missingId = R.id.textViewHeaderTitle
                                val textViewHeaderTitle =
                                    ViewBindings.findChildViewById<TextView>(view, R.id.textViewHeaderTitle)
                                if (textViewHeaderTitle != null) {
                                    missingId = R.id.video_search
                                    val videoSearch =
                                        ViewBindings.findChildViewById<SearchView>(view, R.id.video_search)
                                    if (videoSearch != null) {
                                        // The root is cast to ConstraintLayout, so a layout with
                                        // another root type fails here with ClassCastException.
                                        binding = VideosFragmentBinding(
                                            view as ConstraintLayout,
                                            playlistProgressBar,
                                            playlistRecyclerView,
                                            radioGroupAllNew,
                                            textViewHeaderTitle,
                                            videoSearch
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // removeObservers(this) drops only observers registered with the fragment itself as owner;
        // the ones added in onViewCreated use viewLifecycleOwner and end with the view.
        viewModel.essentialLiveData.removeObservers(this)
        viewModel.playlistTwoLiveData.removeObservers(this)
        viewModel.playlistThreeLiveData.removeObservers(this)
        viewModel.playlistFourLiveData.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered in both branches, unlike the four playlist observers.
        viewModel.videosLiveData.observe(viewLifecycleOwner, CallbackObserver(RadioFilterLambda(this), 2))

        // hasMore stays true until populateVideoLists has merged the playlists, then selects the
        // cached path on every later view.
        if(viewModel.hasMore) {
            // Both loads run in viewModelScope on saveDispatcher, so they keep running if the view
            // is destroyed first.
            viewModel.viewModelScope.launch(viewModel.saveDispatcher) {
                viewModel.checkVideos()
            }
            viewModel.essentialLiveData.observe(viewLifecycleOwner, FragmentObserver(this,0))
            viewModel.playlistTwoLiveData.observe(viewLifecycleOwner, PlaylistItemsObserver(this, 1))
            viewModel.playlistThreeLiveData.observe(viewLifecycleOwner, VideosObserver(this, 0))
            viewModel.playlistFourLiveData.observe(viewLifecycleOwner, FragmentObserver(this,1))

            viewModel.viewModelScope.launch(viewModel.saveDispatcher) {
                viewModel.syncVideoData()
            }

        } else {
            if (!viewModel.hasMore) {
                // Uses the view model's already built currentVideos, so no playlist data has to be
                // observed.
                adapter =
                    PlaylistAdapter(requireContext(), viewModel.currentVideos)
            }
            adapter?.onVideoClickListener = this
            // Two columns; the lookup set below decides how many of them each row takes.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            binding.playlistRecyclerView.layoutManager = layoutManager

            binding.videoSearch.setOnQueryTextListener(SearchQueryListener(this))

            binding.playlistRecyclerView.adapter = adapter
            layoutManager.spanSizeLookup  = VideosSpanSizeLookup(this)

            // The cached path has its data at once, so the progress bar is hidden right away.
            binding.playlistProgressBar.visibility = View.GONE
            binding.playlistRecyclerView.visibility = View.VISIBLE
        }

        // Set in both branches, so the radio group works whether or not the playlists are still
        // loading.
        binding.radioGroupAllNew.setOnCheckedChangeListener(VideosRadioListener(this))

        viewModel.essentialsWatchedLiveData.observe(viewLifecycleOwner, VideosObserver(this,1))
    }

    override fun onVideoClick(videoItem: VideoItem) {

        // The event post and the view record are launched without waiting, so playback starts at
        // once whatever their outcome.
        val videoId = videoItem.videoId
        // Maps the playlist number 1 to 4 assigned in populateVideoLists to the type name sent
        // with the event.
        val videoType = ViewModelHelper.toTypeName(videoItem.type)
        val deviceId = DeviceFingerprint.getDeviceFingerprint(requireContext())

        eventsViewModel.viewModelScope.launch(eventsViewModel.ioDispatcher) {
            eventsViewModel.postVideoEvent(videoId, videoType, deviceId)
        }

        viewModel.viewModelScope.launch(viewModel.saveDispatcher) {
            viewModel.recordVideoView(videoItem)
        }

        AppUtils.playYoutubeVideo(
            requireActivity(),
            videoItem.videoId
        )
    }

    /**
     * Builds the grid from the current values of the four playlist LiveData objects; it does
     * nothing to the list while any of them is null or empty, but still hides the progress bar at
     * the end.
     */
    fun populateVideoLists() {
        val essentialItemsList = viewModel.essentialLiveData.value?.items
        val playlistTwoItemsList = viewModel.playlistTwoLiveData.value?.items
        val playlistThreeItemsList = viewModel.playlistThreeLiveData.value?.items
        val playlistFourItemsList = viewModel.playlistFourLiveData.value?.items

        // The list is only built once every playlist has items
        if(!essentialItemsList.isNullOrEmpty() && !playlistTwoItemsList.isNullOrEmpty() && !playlistThreeItemsList.isNullOrEmpty() && !playlistFourItemsList.isNullOrEmpty()) {

            val concatList : List<VideoItem>

            if(viewModel.hasMore) {
                val context = requireContext()

                val essentialItems: ArrayList<VideoItem>
                val playlistTwoItems: ArrayList<VideoItem>
                val playlistThreeItems: ArrayList<VideoItem>
                val playlistFourItems: ArrayList<VideoItem>

                // Only essentialItems is tested: if it already holds entries, all four cached
                // lists are reused as they are.
                if (viewModel.essentialItems.isNullOrEmpty()) {
                    // apply appends to the view model's own list, so the entries built here are
                    // the cache that the else branch reuses.
                    essentialItems = viewModel.essentialItems.apply {
                        viewModel.essentialLiveData.value?.items?.forEach {
                            val videoItem = VideoItem()
                            videoItem.title = it.snippet.title
                            videoItem.publishedAt = it.snippet.publishedAt
                            videoItem.thumbnailUrl = it.snippet.thumbnails.high.url
                            videoItem.videoId = it.snippet.resourceId.videoId
                            // The type tells the four playlists apart for toTypeName when a video
                            // is clicked.
                            videoItem.type = 1
                            // Essentials can be played from the start; the other playlists wait for selection mode.
                            videoItem.status = 1

                            this.add(videoItem)
                        }

                        // The header goes in front after the items are added and a locked item
                        // goes at the end: five essentials give header, five videos, locked item,
                        // seven entries.
                        this.add(0, viewModel.createHeaderItem("Essentials: Books, Brains, Bonds"))
                        this.add(this.size,  viewModel.createLockedVideo())
                    }

                    playlistTwoItems = viewModel.playlistTwoItems.apply {
                        viewModel.playlistTwoLiveData.value?.items?.forEach {
                            val videoItem = VideoItem()
                            videoItem.title = it.snippet.title
                            videoItem.publishedAt = it.snippet.publishedAt
                            videoItem.thumbnailUrl = it.snippet.thumbnails.high.url
                            videoItem.videoId = it.snippet.resourceId.videoId
                            videoItem.type = 2

                            add(videoItem)
                        }

                        // The other three playlists get a header in front but no locked item.
                        this.add(0, viewModel.createHeaderItem("Infants & Younger Toddlers"))
                    }

                    playlistThreeItems = viewModel.playlistThreeItems.apply {
                        viewModel.playlistThreeLiveData.value?.items?.forEach {
                            val videoItem = VideoItem()
                            videoItem.title = it.snippet.title
                            videoItem.publishedAt = it.snippet.publishedAt
                            videoItem.thumbnailUrl = it.snippet.thumbnails.high.url
                            videoItem.videoId = it.snippet.resourceId.videoId
                            videoItem.type = 3

                            add(videoItem)
                        }

                        this.add(0, viewModel.createHeaderItem("Older Toddlers, Preschool and Beyond"))
                    }

                    playlistFourItems = viewModel.playlistFourItems.apply {
                        viewModel.playlistFourLiveData.value?.items?.forEach {
                            val videoItem = VideoItem()
                            videoItem.title = it.snippet.title
                            videoItem.publishedAt = it.snippet.publishedAt
                            videoItem.thumbnailUrl = it.snippet.thumbnails.high.url
                            videoItem.videoId = it.snippet.resourceId.videoId
                            videoItem.type = 4

                            add(videoItem)
                        }

                        this.add(0, viewModel.createHeaderItem("Limiting Screen Time"))
                    }
                } else {
                    essentialItems = viewModel.essentialItems
                    playlistTwoItems = viewModel.playlistTwoItems
                    playlistThreeItems = viewModel.playlistThreeItems
                    playlistFourItems = viewModel.playlistFourItems
                }

                // Order is essentials, then playlists two, three and four: lists of 7, 4, 3 and 2
                // entries give 16 rows with each header first in its block.
                concatList = (essentialItems + playlistTwoItems + playlistThreeItems + playlistFourItems).also {
                    viewModel.allVideos = it.toMutableList() as ArrayList<VideoItem>
                    // Clearing hasMore makes the next onViewCreated take the cached branch instead
                    // of loading the playlists again.
                    viewModel.hasMore = false
                }

                adapter = PlaylistAdapter(context, concatList)
            } else {
                // Reached once hasMore is already false; the grid then shows currentVideos.
                adapter = PlaylistAdapter(requireContext(), viewModel.currentVideos)
            }

            adapter?.onVideoClickListener = this
            val layoutManager = GridLayoutManager(requireContext(), 2)
            binding.playlistRecyclerView.layoutManager = layoutManager

            binding.videoSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Filtering happens only on submit; returning false leaves the SearchView's
                    // own submit handling in place, and typing alone changes nothing.
                    adapter?.PlaylistFilter()?.filter(query)
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })

            binding.playlistRecyclerView.adapter = adapter
            layoutManager.spanSizeLookup  = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Header rows, view type 0, span both columns and other items take one; with
                    // no adapter the call yields null, so the row takes one column.
                    return if (adapter?.getItemViewType(position) == 0) 2 else 1
                }
            }
        }

        // Runs whether or not the list was built, so the progress bar is hidden even while
        // playlists are still empty.
        binding.playlistProgressBar.visibility = View.GONE
        binding.playlistRecyclerView.visibility = View.VISIBLE
    }

    companion object {
        /** Read by the observers and listeners of this screen; its value is not used. */
        const val DEFAULT_INDEX = 0
    }
}
