package extensions

import android.app.Activity
import app.util.AppUtils

/** Starts the video player for [videoId] (AppUtils.playYoutubeVideo), as the Dashboard calls it. */
fun Activity.playYoutubeVideo(videoId: String) = AppUtils.playYoutubeVideo(this, videoId)
