/*
 * Shows VideoItem rows in a RecyclerView, where a row is a section header, a video card or a
 * footer, all drawn from one playlist_item layout by hiding the sections a row does not use.
 * allVideos holds every row and filteredList holds the rows shown, and positions and counts come
 * from filteredList. The search Filter and replaceItems both swap or refill filteredList and then
 * notify the adapter. selectionMode changes which footers show and which cards are enabled the
 * next time rows are bound, and clicks on video cards go through each holder to
 * onVideoClickListener.
 */
package app.videos.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import databinding.PlaylistItemBinding
import diff.VideoDiffCallback
import org.cchmc.ror.readingbees.R
import videos.VideoItem
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PlaylistAdapter(private val context: Context?, list: List<VideoItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Every row from the last list given; the filter searches this list, not the rows shown.
     */
    private var allVideos: ArrayList<VideoItem>
    private var filteredList: ArrayList<VideoItem>
    @JvmField
    var selectionMode: Boolean = false
    var onVideoClickListener: OnVideoClickListener? = null

    init {
        allVideos = ArrayList<VideoItem>(list)
        // Both fields start as the same list object, so all rows are shown until a filter or
        // replaceItems runs.
        filteredList = allVideos
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.playlist_item, parent, false)
        val binding = PlaylistItemBinding.bind(view)
        // The listener is read here once per holder, so onVideoClickListener must be set before
        // rows are first created for their clicks to reach it.
        return VideoViewHolder(binding, onVideoClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VideoViewHolder
        val video: VideoItem = filteredList[position]
        // Stored so that the holder's click reports this row.
        vh.video = video

        if (video.isWatched) {
            vh.playedIcon.visibility = View.VISIBLE
        } else {
            vh.playedIcon.visibility = View.GONE
        }

        // Handle View Visibility
        val binding = vh.binding
        if (video.isHeader) {
            binding.textViewSectionTitle.text = video.headerTitle
            binding.playlistItemCard.visibility = View.GONE
            binding.essentialsFooterLayout.visibility = View.GONE
            binding.headerTitleAwardLayout.visibility = View.VISIBLE
        } else if (video.isHeader || !video.isFooter) {
            binding.playlistItemCard.visibility = View.VISIBLE
            binding.headerTitleAwardLayout.visibility = View.GONE
            binding.essentialsFooterLayout.visibility = View.GONE
            vh.titleView.text = video.title

            //Parse API date string, and format it for display
            val dateString = video.publishedAt
            // SimpleDateFormat.parse reads from the start of the string and ignores trailing text,
            // so a value that begins with yyyy-MM-dd and has a time after it still parses; text
            // that does not match gives null and an empty date label.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val parsedDate: Date? = try {
                sdf.parse(dateString)
            } catch (e: ParseException) {
                null
            }
            val output = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            val formattedDate = parsedDate?.let { output.format(it) }
            vh.dateView.text = formattedDate

            val imageURL = video.thumbnailUrl
            Picasso.with(context).load(imageURL).into(vh.thumbnailView, null)

        } else {// Is footer
            binding.playlistItemCard.visibility = View.GONE
            binding.headerTitleAwardLayout.visibility = View.GONE
            // Footers stay hidden while selection mode is on.
            if(selectionMode) {
                binding.essentialsFooterLayout.visibility = View.GONE
            } else {
                binding.essentialsFooterLayout.visibility = View.VISIBLE
            }
        }

        // Rows with status 1, or every row during selection mode, are enabled at full opacity; the
        // others are disabled, so they get no clicks, and dimmed. For example, a status 0 row
        // shows at 0.5 alpha until selectionMode becomes true and the row is bound again.
        if (video.status == 1 || selectionMode) {
            vh.itemView.isEnabled = true
            binding.playlistItemCard.alpha = 1.0f
        } else {
            vh.itemView.isEnabled = false
            binding.playlistItemCard.alpha = 0.5f
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getItemViewType(position: Int): Int {
        // onCreateViewHolder does not read this type, so all rows share one layout.
        if (filteredList[position].isHeader || filteredList[position].isFooter) {
            // Header or footer row
            return 0
        }
        return 1
    }

    fun setFilteredList(list: ArrayList<VideoItem>) {
        // Replaces the shown rows without notifying the adapter, so the caller must refresh it.
        filteredList = list
    }

    override fun getFilter(): Filter {
        // Each call makes a new filter whose results are applied to this adapter's filteredList.
        return PlaylistFilter()
    }

    // Video Item Click Listener
    interface OnVideoClickListener {
        fun onVideoClick(videoItem: VideoItem)
    }

    inner class PlaylistFilter : Filter() {
        /**
         * Matching is a case-insensitive substring test on the title; an empty pattern restores
         * the full list. This runs on a worker thread, so the shown list is swapped only in
         * publishResults, on the main thread.
         */
        override fun performFiltering(searchText: CharSequence?): FilterResults {
            val filterResults = FilterResults()
            val filterPattern = searchText.toString()
            val tempList = ArrayList<VideoItem>()
            if (filterPattern.isEmpty()) { // No filter implemented we return all the list
                filterResults.values = allVideos
            } else {
                for (row in allVideos) { // keep the rows whose title contains the search text
                    if (row.title.lowercase(Locale.getDefault())
                            .contains(filterPattern.lowercase(Locale.getDefault()))
                    ) {
                        tempList.add(row)
                    }
                }
                filterResults.values = tempList
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            val filtered = results.values
            // The values are the ArrayList built in performFiltering; with an empty pattern that
            // is allVideos itself.
            filteredList = filtered as ArrayList<VideoItem>
            notifyDataSetChanged()
        }
    }

    inner class VideoViewHolder(val binding: PlaylistItemBinding, private val listener: OnVideoClickListener?) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        /**
         * Views are looked up by id under the bound root, once per holder.
         */
        val thumbnailView: ImageView = itemView.findViewById(R.id.img_List_item_image)
        val titleView: TextView = itemView.findViewById(R.id.tx_List_item_name)
        val dateView: TextView = itemView.findViewById(R.id.tx_List_item_date)
        val playedIcon: ImageView = itemView.findViewById(R.id.imageViewPlayed)
        /**
         * Placeholder until the first bind sets the row.
         */
        var video: VideoItem = VideoItem()

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (!video.isHeader && !video.isFooter) {
                // video is the row this holder last bound, so the click reports the row shown,
                // even after filtering or while the row is being removed.
                if(listener != null) listener.onVideoClick(video)
            }
        }
    }

    fun replaceItems(vids: List<VideoItem>) {
        // The diff compares the rows shown now with vids, so it is computed before filteredList
        // changes.
        val diffResult = DiffUtil.calculateDiff(VideoDiffCallback(filteredList, vids, 1))
        // The unfiltered rows become vids too, so clearing a search shows them. When no filter is
        // active, filteredList is the previous allVideos list and is refilled below.
        allVideos = ArrayList(vids)
        // filteredList is emptied and refilled in place; allVideos was just replaced by a new
        // list, so this does not empty it.
        filteredList.clear()
        filteredList.addAll(vids)
        diffResult.dispatchUpdatesTo(this)
        // The full notify after the dispatched changes rebinds every row.
        notifyDataSetChanged()
    }
}
