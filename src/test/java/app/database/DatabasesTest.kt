/*
 * Round-trips rows through each Room database under Robolectric and checks that each database
 * creates its file. Every test opens its databases through open or the app's own builder and
 * records them in opened, and the After hook closes them all. Further tests cover the journal's
 * since-date query, marking an entry awarded, a version 1 tips table migrating, and the old
 * preferences profile moving into the user table.
 */
package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import org.robolectric.RuntimeEnvironment
import app.tracker.AgeGroup
import app.tracker.AwardType
import app.tracker.ContentType
import app.tracker.Feedback
import app.tracker.GoalStatus
import app.tracker.ReflectionTopic
import app.tracker.Weekday
import com.welvotro.ror.data.enums.JournalEntryType
import com.welvotro.ror.data.room.AwardsDatabase
import com.welvotro.ror.data.room.JournalEntryDatabase
import com.welvotro.ror.data.room.TipsDatabase
import com.welvotro.ror.data.room.UserSettingsDatabase
import com.welvotro.ror.data.room.VideoDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The five Room databases, opened by the file names and builders app/di uses. */
@RunWith(RobolectricTestRunner::class)
class DatabasesTest {
  private val context: Context = RuntimeEnvironment.getApplication()
  /**
   * Every database a test opened, so close can shut them all even when an assertion failed midway.
   */
  private val opened = mutableListOf<RoomDatabase>()

  /**
   * Room touches nothing on disk until the first query, which is why the file checks come after
   * the DAO calls.
   */
  private fun <T : RoomDatabase> open(type: Class<T>, name: String): T =
    Room.databaseBuilder(context.applicationContext, type, name).build().also { opened += it }

  @After
  fun close() = opened.forEach { it.close() }

  private fun assertFileExists(name: String) = assertTrue(name, context.getDatabasePath(name).exists())

  @Test
  fun awardsDatabaseStoresAndReadsAwards() = runBlocking<Unit> {
    val dao = open(AwardsDatabase::class.java, "awardsdatabase").awardDao()
    val award = Award(AwardType.READER_BEE, 2, "2024/05/06 10:00:00", "2024/05/07 10:00:00")
    dao.insert(award)
    dao.insert(Award(AwardType.READER_BEE, 3, award.dateStarted, award.dateLastEarned)) // same type replaces
    // Exactly one row survives, and it carries 3 from the second insert; a second row, or the
    // value 2, fails here.
    assertEquals(listOf(Award(AwardType.READER_BEE, 3, award.dateStarted, award.dateLastEarned)), dao.getAll())
    assertFileExists("awardsdatabase")
  }

  @Test
  fun journalDatabaseStoresEntriesWithTypesAndDates() = runBlocking<Unit> {
    val dao = open(JournalEntryDatabase::class.java, "journalentrydatabase").journalEntryDao()
    val mon = JournalEntry(Weekday.MON, GoalStatus.NEUTRAL, false)
    // tues fills the type list, the creation time and the award flag, so the stored List and Date
    // must come back unchanged.
    val tues = JournalEntry(Weekday.TUES, GoalStatus.MET, true, listOf(JournalEntryType.SUMMER_READ_TOGETHER), Date(1_700_000_000_000), false)
    dao.insert(mon)
    dao.insert(tues)
    assertEquals(setOf(mon, tues), dao.getAll().toSet())
    assertFileExists("journalentrydatabase")
  }

  @Test
  fun tipsDatabaseStoresTipsByLabel() = runBlocking<Unit> {
    val dao = open(TipsDatabase::class.java, "tipsdatabase").tipsDao()
    val tip = Tip(7, Feedback.DISLIKE, true, ContentType.HOW_TO, ReflectionTopic.SCREEN_TIME, AgeGroup.PRESCHOOLERS, false, "2024/05/06 10:00:00")
    dao.insert(tip)
    // Tip 8 leaves feedback and all three categories null, so those columns must accept nulls.
    dao.insert(Tip(8, null, false, null, null, null, true, "2024/05/07 10:00:00"))
    assertEquals(tip, dao.getAll().single { it.tipId == 7 })
    assertEquals(2, dao.getAll().size)
    assertFileExists("tipsdatabase")
  }

  @Test
  fun userDatabaseStoresTheProfile() = runBlocking<Unit> {
    // Uses the app's own builder, which names the file usersdatabase, rather than open.
    val db = UserSettingsDatabase.buildDatabase(context).also { opened += it }
    val user = User("Pat", "Sam", false, Date(1_500_000_000_000), "45229", null, 15, "fp-1")
    db.userDao().insertUser(user)
    assertEquals(user, db.userDao().getUser())
    assertFileExists("usersdatabase")
  }

  @Test
  fun videoDatabaseStoresWatchedVideos() = runBlocking<Unit> {
    val dao = open(VideoDatabase::class.java, "videodatabase").videoDao()
    val video = Video("v1", "Read with me", "2024-01-01T00:00:00Z", "https://img/1.jpg", false, "Read with me", true, "Essentials")
    dao.insertVideo(video)
    // Inserting the identical video twice leaves one row, and because the copies match, this
    // cannot tell replacing from ignoring.
    dao.insertVideo(video)
    assertEquals(listOf(video), dao.getAllVideos())
    assertFileExists("videodatabase")
  }

  @Test
  fun journalFindsUnawardedEntriesSinceADateAndMarksOneAwarded() = runBlocking<Unit> {
    val dao = open(JournalEntryDatabase::class.java, "journalentrydatabase").journalEntryDao()
    val since = Date(1_700_000_000_000)
    // 86,400,000 ms puts before one day ahead of since, open and used sit one and two hours after
    // it, and only used is already awarded.
    val before = JournalEntry(Weekday.MON, GoalStatus.MET, true, null, Date(since.time - 86_400_000), false)
    val open = JournalEntry(Weekday.TUES, GoalStatus.MET, true, null, Date(since.time + 3_600_000), false)
    val used = JournalEntry(Weekday.WED, GoalStatus.MET, true, null, Date(since.time + 7_200_000), true)
    listOf(before, open, used).forEach { dao.insert(it) }

    // Only open qualifies, because before is older than since and used already has its award.
    assertEquals(listOf(open), dao.getEntriesSince(since, false))

    // Rows are matched by dateCreated, so open joins used as awarded and the unawarded query comes
    // back empty.
    dao.updateAwardEarned(open.dateCreated, true)
    assertEquals(emptyList<JournalEntry>(), dao.getEntriesSince(since, false))
    assertEquals(setOf(Weekday.TUES, Weekday.WED), dao.getEntriesSince(since, true).map { it.dayOfWeek }.toSet())
  }

  @Test
  fun tipsMigrationFromVersion1KeepsTheRow() = runBlocking<Unit> {
    // Builds a version 1 file by hand with plain SQLite, and use closes it before Room opens the
    // file.
    context.openOrCreateDatabase("tipsdatabase", Context.MODE_PRIVATE, null).use { v1 ->
      v1.execSQL("CREATE TABLE `Tips` (`id` INTEGER NOT NULL, `wasLiked` TEXT, `wasViewed` INTEGER, `tipCategory` TEXT, `tipSubCategory` TEXT, `ageCategory` TEXT, `isActive` INTEGER, `shownDate` TEXT, PRIMARY KEY(`id`))")
      v1.execSQL("INSERT INTO `Tips` VALUES (3, 'like', 1, 'Aspirational', 'Books', 'Any', 1, '2023/09/01 08:00:00')")
      // Room must then migrate from version 1; if it cannot, the open fails or the row is lost,
      // and the assertion below catches either case.
      v1.version = 1
    }
    val tips = open(TipsDatabase::class.java, "tipsdatabase").tipsDao().getAll()
    // Each v1 column lines up with a Tip argument: 'like' becomes LIKE, the labels become their
    // enum constants, and 1 in wasViewed and isActive becomes true.
    assertEquals(listOf(Tip(3, Feedback.LIKE, true, ContentType.ASPIRATIONAL, ReflectionTopic.BOOKS, AgeGroup.ANY, true, "2023/09/01 08:00:00")), tips)
  }

  @Test
  fun buildDatabaseMovesTheOldPreferencesProfileIntoTheUserTable() = runBlocking<Unit> {
    val prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
    prefs.edit().putString("parentName", "Pat").putString("childName", "Sam").putBoolean("notBorn", false)
      .putString("birthday", "7/4").putString("fullBirthday", "07/04/2019").putString("zipcode", "45229")
      .putString("studyCode", "SUMMER1").putInt("readingGoal", 20).putBoolean("firstTime", false)
      .putString("PREF_KEY_DEVICE_FINGERPRINT", "fp-1").commit()

    val db = UserSettingsDatabase.buildDatabase(context).also { opened += it }
    val deadline = System.currentTimeMillis() + 10_000
    // The move may finish after buildDatabase returns, so the test polls every 20 ms for
    // parentName to vanish and gives up after 10 seconds.
    while (prefs.contains("parentName") && System.currentTimeMillis() < deadline) Thread.sleep(20)

    // The expected birthday comes from fullBirthday, parsed month first, and not from the short
    // birthday key.
    val birthday = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).parse("07/04/2019")
    assertEquals(User("Pat", "Sam", false, birthday, "45229", "SUMMER1", 20, "fp-1"), db.userDao().getUser())
    for (key in listOf("parentName", "childName", "birthday", "notBorn", "fullBirthday", "zipcode", "studyCode", "readingGoal", "firstTime")) {
      assertFalse(key, prefs.contains(key))
    }
    // The device fingerprint is not part of the move and must survive unchanged.
    assertEquals("fp-1", prefs.getString("PREF_KEY_DEVICE_FINGERPRINT", null))
  }
}
