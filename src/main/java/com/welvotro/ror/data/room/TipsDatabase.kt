/*
 * Room database for tips, exposing one DAO plus a companion INSTANCE slot and LOCK.
 */
package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.TipDao

abstract class TipsDatabase : RoomDatabase() {

  abstract fun tipsDao(): TipDao

  companion object TipsDatabaseCompanion {

    @JvmField @Volatile var INSTANCE: TipsDatabase? = null
    @JvmField val LOCK = Any()
  }
}
