package app.model

/** The video item, under the name the video list tasks import. */
typealias VideoItem = videos.VideoItem

/** The name the video list tasks set the item's thumbnail by. */
var VideoItem.thumbnail: String
    get() = thumbnailUrl
    set(value) { thumbnailUrl = value }
