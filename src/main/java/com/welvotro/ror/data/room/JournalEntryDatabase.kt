/*
 * Room database giving access to journal entries through one DAO; its companion holds a volatile
 * INSTANCE slot and a LOCK object.
 */
package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.JournalEntryDao

abstract class JournalEntryDatabase : RoomDatabase() {

  abstract fun journalEntryDao(): JournalEntryDao

  companion object JournalEntryDatabaseCompanion {
    @JvmField @Volatile var INSTANCE: JournalEntryDatabase? = null
    @JvmField val LOCK = Any()
  }
}
