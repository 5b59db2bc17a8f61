/*
 * Models the fields the app reads from a playlist items answer: each item's snippet gives the
 * title, the publish time, the high thumbnail URL and the video id. items defaults to null, so an
 * answer without items yields null rather than an empty list.
 */
package com.welvotro.ror.network.models.videos

import androidx.annotation.Keep

/**
 * The parts of a playlistItems answer the app reads.
 */
@Keep
data class PlaylistResponse(val items: List<Item>? = null) {
    @Keep
    data class Item(val snippet: Snippet)

    @Keep
    data class Snippet(
        val title: String,
        val publishedAt: String,
        val thumbnails: Thumbnails,
        val resourceId: ResourceId,
    )

    @Keep
    data class Thumbnails(val high: Thumbnail)

    @Keep
    data class Thumbnail(val url: String)

    @Keep
    data class ResourceId(val videoId: String)
}
