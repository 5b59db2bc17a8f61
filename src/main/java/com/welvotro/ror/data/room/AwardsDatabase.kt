/*
 * Room database for award records, exposing one DAO, with a volatile INSTANCE slot and a LOCK
 * object kept in its companion.
 */
package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.AwardDao

abstract class AwardsDatabase : RoomDatabase() {

  abstract fun awardsDao(): AwardDao

  /**
   * Alias that simply forwards to awardsDao().
   */
  fun awardDao(): AwardDao = awardsDao()

  companion object AwardsDatabaseCompanion {
    @JvmField @Volatile var INSTANCE: AwardsDatabase? = null
    @JvmField val LOCK = Any()
  }
}
