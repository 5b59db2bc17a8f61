/*
 * Reads every stored award row from the DAO and maps each into an Award model. It copies type and
 * count, takes the title from the type's label, and parses the two timestamp strings with the
 * pattern yyyy/MM/dd HH:mm:ss in the device locale.
 */
package app.network.repositories

import app.database.AwardDao
import app.models.Award
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Repository with all Award table request and resource functions
 *
 * @property awardDao
 */
class AwardsRepository(val awardDao: AwardDao) {

    suspend fun getAllAwardsAsObjects(): List<Award> {
        val awards = awardDao.getAll()
        val returnArray: ArrayList<Award> = ArrayList()
        awards.forEach {
            val award = Award()
            award.type = it.awardType
            award.title = award.type.label
            award.count = it.count
            val startedFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            var dateStarted: Date? = null
            try {
                // A string that does not match the pattern throws ParseException, which is
                // swallowed so one bad row does not stop the mapping.
                dateStarted = startedFormat.parse(it.dateStarted)
            } catch (ex: ParseException) {
                // ignore
            }
            val lastEarnedFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            var dateLastEarned: Date? = null
            try {
                dateLastEarned = lastEarnedFormat.parse(it.dateLastEarned)
            } catch (ex: ParseException) {
                // ignore
            }
            // Dates are assigned only when parsing succeeded; otherwise the Award keeps whatever
            // default its constructor set.
            if (dateStarted != null) award.dateStarted = dateStarted
            if (dateLastEarned != null) award.dateLastEarned = dateLastEarned
            returnArray.add(award)
        }
        return returnArray
    }
}
