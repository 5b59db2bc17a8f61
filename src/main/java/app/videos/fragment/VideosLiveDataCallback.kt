package app.videos.fragment

/** The Videos screen's name for the function that reapplies the All/New choice. */
typealias VideosLiveDataCallback = RadioFilterLambda
