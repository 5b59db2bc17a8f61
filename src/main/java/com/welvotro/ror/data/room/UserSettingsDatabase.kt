/*
 * Builds the Room database that stores user settings and moves a user profile still kept in
 * SharedPreferences into it. buildDatabase creates the database, reads the old preference keys
 * synchronously and assembles a User from them. It then inserts that User and deletes the old keys
 * on a background IO coroutine, while the database itself is returned at once. The companion's
 * INSTANCE and LOCK are not touched by buildDatabase.
 */
package com.welvotro.ror.data.room

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.database.User
import app.database.UserDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

abstract class UserSettingsDatabase : RoomDatabase() {

  abstract fun userSettingsDao(): UserDao

  fun userDao(): UserDao = userSettingsDao()

  companion object {
    @JvmField @Volatile var INSTANCE: UserSettingsDatabase? = null
    @JvmField val LOCK = Any()

    // Migration runs only when both parentName and zipcode are stored; otherwise the database is
    // returned untouched. Because the insert is launched and not awaited, a caller that reads the
    // user right after this returns may not yet see the migrated row.
    fun buildDatabase(appContext: Context): UserSettingsDatabase {
      // build room database
      val userSettingsDb = Room
        .databaseBuilder(
          appContext.applicationContext,
          UserSettingsDatabase::class.java,
          "usersdatabase"
        )
        .build()

      // The legacy settings file; the same name must be used, or the old keys are never found and
      // no migration happens.
      val sharedPreferences = appContext.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)

      // Migrate user settings still kept in the legacy SharedPreferences
      if (sharedPreferences.getString("parentName", null) != null && sharedPreferences.getString("zipcode", null) != null) {
        // Log the migration to Crashlytics
        FirebaseCrashlytics.getInstance().log("SharedPreferences Version 0")

        // Missing names and a missing zipcode become empty strings rather than null.
        val parentName = sharedPreferences.getString("parentName", null) ?: ""
        val childName = sharedPreferences.getString("childName", null) ?: ""
        val notBorn = sharedPreferences.getBoolean("notBorn", false)
        val birthdayString = sharedPreferences.getString("fullBirthday", null)
        // A missing or unparseable birthday becomes null: "06/05/2020" parses to June 5, 2020,
        // while "June 5" throws ParseException and yields null. SimpleDateFormat is lenient by
        // default, so out-of-range fields roll over rather than fail.
        val birthday = if (birthdayString != null) {
          val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
          try {
            formatter.parse(birthdayString)
          } catch (e: ParseException) {
            null
          }
        } else {
          null
        }
        val zipcode = sharedPreferences.getString("zipcode", null) ?: ""
        val studyCode = sharedPreferences.getString("studyCode", null)
        // A reading goal of 15 applies when none was stored.
        val readingGoal = sharedPreferences.getInt("readingGoal", 15)
        // Keeps a stored device fingerprint, or else generates a random UUID; this key is not
        // among those removed below, so it stays in preferences.
        val deviceFingerprint = sharedPreferences.getString("PREF_KEY_DEVICE_FINGERPRINT", null) ?: UUID.randomUUID().toString()

        val user = User(
          parentName,
          childName,
          notBorn,
          birthday,
          zipcode,
          studyCode,
          readingGoal,
          deviceFingerprint
        )

        // Store the user, then drop the migrated preference keys
        CoroutineScope(Dispatchers.IO).launch {
          // The removals below run only after insertUser returns, so if the insert throws, the old
          // keys stay in place.
          userSettingsDb.userSettingsDao().insertUser(user)
          with (sharedPreferences.edit()) {
            remove("parentName")
            remove("childName")
            // birthday, and firstTime further down, are cleared even though this method never
            // reads them.
            remove("birthday")
            remove("notBorn")
            remove("fullBirthday")
            remove("zipcode")
            remove("studyCode")
            remove("readingGoal")
            remove("firstTime")
            // apply() changes the in-memory preferences at once and writes them to disk
            // asynchronously.
            apply()
          }
        }
      }
      return userSettingsDb
    }
  }
}
