package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.AwardDao

/**
 * Abstract so Room can supply the concrete class and awardDao().
 */
abstract class AwardsDatabase : RoomDatabase() {

  abstract fun awardDao(): AwardDao

  companion object AwardsDatabaseCompanion {
    @JvmField @Volatile var INSTANCE: AwardsDatabase? = null
    @JvmField val LOCK = Any()
  }
}
