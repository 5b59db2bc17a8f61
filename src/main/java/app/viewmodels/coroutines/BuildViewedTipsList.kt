/*
 * Turns every stored tip into a ViewedTip and publishes the list as visibleTips. Only tips marked
 * viewed get their id, flags, categories, feedback and parsed shown date copied. Unviewed tips
 * still appear as default ViewedTip objects, so the list size always equals the number of rows
 * from tipDao.
 */
package app.viewmodels.coroutines

import app.tracker.ViewedTip
import com.welvotro.ror.viewmodels.TipsViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

suspend fun TipsViewModel.BuildViewedTipsList(
) {
    val viewedTips = ArrayList<ViewedTip>()
    for (tip in tipDao.getAll()) {
        val viewedTip = ViewedTip()
        if (tip.wasViewed) {
            viewedTip.tipId = tip.tipId
            viewedTip.watched = true
            viewedTip.activeFlag = tip.isActive
            val shownDate = tip.shownDate
            val formatter: DateFormat =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                // A malformed or mismatched date string is swallowed here, leaving shownDate at
                // its ViewedTip default.
                date = formatter.parse(shownDate)
            } catch (ignored: ParseException) {
            }
            if (date != null) {
                viewedTip.shownDate = date
            }
            viewedTip.contentType = tip.tipCategory
            viewedTip.topic = tip.tipSubCategory
            viewedTip.feedback = tip.wasLiked
            viewedTip.ageGroup = tip.ageCategory
        }
        viewedTips.add(viewedTip)
    }
    visibleTips = viewedTips
}
