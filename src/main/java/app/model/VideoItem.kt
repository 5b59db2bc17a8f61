package app.model

/** The video item, under the name the video list tasks import. */
typealias VideoItem = videos.VideoItem
