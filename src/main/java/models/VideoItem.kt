package models

/** The Dashboard's name for the video item. */
typealias VideoItem = videos.VideoItem
