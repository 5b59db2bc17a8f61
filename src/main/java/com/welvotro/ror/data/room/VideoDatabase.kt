/*
 * Room database for videos, exposing one DAO plus a companion INSTANCE slot and LOCK.
 */
package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.VideoDao

abstract class VideoDatabase : RoomDatabase() {

  abstract fun videoDao(): VideoDao

  companion object VideoDatabaseCompanion {
    @JvmField @Volatile var INSTANCE: VideoDatabase? = null
    @JvmField val LOCK = Any()
  }
}
