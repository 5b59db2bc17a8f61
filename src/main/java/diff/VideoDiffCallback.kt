/*
 * Answers DiffUtil's questions by index over two fixed video lists, so an adapter can animate the
 * change from oldList to newList. DiffUtil asks areContentsTheSame only for pairs that
 * areItemsTheSame has already matched, and uses it to decide whether to redraw the row.
 */
package diff

import androidx.recyclerview.widget.DiffUtil
import videos.VideoItem

/**
 * Compares two video lists for an adapter update: rows are the same video (or the same header) when
 * their ids and header titles match, and unchanged when title, date, thumbnail and watched mark match.
 * Both callers pass 1 as [kind], the only kind there is.
 */
class VideoDiffCallback(
    private val oldList: List<VideoItem>,
    private val newList: List<VideoItem>,
    private val kind: Int
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        // Headers leave videoId at its default, so two headers differ only by headerTitle; a
        // header and a video match only when both fields agree.
        return old.videoId == new.videoId && old.headerTitle == new.headerTitle
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.title == new.title && old.publishedAt == new.publishedAt &&
            old.thumbnailUrl == new.thumbnailUrl && old.isWatched == new.isWatched
    }
}
