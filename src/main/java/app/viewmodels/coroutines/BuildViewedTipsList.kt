package app.viewmodels.coroutines

import app.tracker.ViewedTip
import app.tracker.AgeGroup
import app.tracker.ContentType
import app.tracker.Feedback
import app.tracker.ReflectionTopic
import com.welvotro.ror.viewmodels.TipsViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Replaces visibleTips with one ViewedTip per stored tip, in repository order.
 */
suspend fun TipsViewModel.BuildViewedTipsList(
) {
    val viewedTips = ArrayList<ViewedTip>()
    for (tip in entryRepository.getAll()) {
        val viewedTip = ViewedTip()
        // Unviewed tips still add a default ViewedTip, so the list matches the repository's size.
        if (tip.wasViewed) {
            viewedTip.tipId = tip.tipId
            viewedTip.wasViewed = true
            viewedTip.isActive = tip.isActive
            val d = tip.shownDate
            val formatter: DateFormat =
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            var date: Date? = null
            try {
                date = formatter.parse(d)
            } catch (ignored: ParseException) {
            }
            // An unparseable shownDate leaves the ViewedTip's default date in place.
            if (date != null) {
                viewedTip.shownDate = date
            }
            viewedTip.tipCategory = tip.tipCategory
            viewedTip.tipSubCategory = tip.tipSubCategory
            viewedTip.wasLiked = tip.wasLiked
            viewedTip.ageCategory = tip.ageCategory
        }
        viewedTips.add(viewedTip)
    }
    visibleTips = viewedTips
}

// The viewed tip's fields under the stored Tip's names, as this list copies them.
private var ViewedTip.wasViewed: Boolean get() = watched; set(value) { watched = value }
private var ViewedTip.isActive: Boolean get() = activeFlag; set(value) { activeFlag = value }
private var ViewedTip.tipCategory: ContentType? get() = contentType; set(value) { contentType = value }
private var ViewedTip.tipSubCategory: ReflectionTopic? get() = topic; set(value) { topic = value }
private var ViewedTip.wasLiked: Feedback? get() = feedback; set(value) { feedback = value }
private var ViewedTip.ageCategory: AgeGroup? get() = ageGroup; set(value) { ageGroup = value }
