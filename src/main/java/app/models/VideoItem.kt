package app.models

/** The Videos screen's name for the video item. */
typealias VideoItem = videos.VideoItem
