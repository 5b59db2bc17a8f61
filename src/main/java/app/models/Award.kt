/*
 * A mutable holder filled field by field. type must be assigned before it is read, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package app.models

import app.tracker.AwardType
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

/**
 * An earned award as the screens show it (AwardsRepository builds it from a stored row). The Java
 * adapters read its fields directly.
 */
class Award {
    lateinit var type: AwardType
    @JvmField var title: String = ""
    @JvmField var count: Int = 0
    var dateStarted: Date = GregorianCalendar(2000, Calendar.JANUARY, 1).time
    var dateLastEarned: Date = GregorianCalendar(2000, Calendar.JANUARY, 1).time
}
