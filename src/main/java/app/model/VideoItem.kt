package app.model

/** The video list tasks' name for the video item. */
typealias VideoItem = videos.VideoItem
