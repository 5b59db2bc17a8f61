package app.models

import app.tracker.AwardType
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * An earned award as the screens show it (AwardsRepository builds it from a stored row).
 */
class Award {
    lateinit var awardType: AwardType
    var name: String = ""
    var count: Int = 0
    var dateStarted: Date = GregorianCalendar(2000, Calendar.JANUARY, 1).time
    var dateLastEarned: Date = GregorianCalendar(2000, Calendar.JANUARY, 1).time
}
