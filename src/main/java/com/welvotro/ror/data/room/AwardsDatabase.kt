package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.AwardDao

/**
 * Abstract so Room can supply the concrete class and awardsDao().
 */
abstract class AwardsDatabase : RoomDatabase() {

  abstract fun awardsDao(): AwardDao

  companion object AwardsDatabaseCompanion {
    @Volatile private var instance: AwardsDatabase? = null
    private val lock = Any()
  }
}
