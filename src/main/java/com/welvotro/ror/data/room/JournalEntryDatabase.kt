package com.welvotro.ror.data.room

import androidx.room.RoomDatabase
import app.database.JournalEntryDao

/**
 * Room generates the concrete subclass and the journalEntryDao() implementation.
 */
abstract class JournalEntryDatabase : RoomDatabase() {

  abstract fun journalEntryDao(): JournalEntryDao

  companion object JournalEntryDatabaseCompanion {
    @Volatile private var instance: JournalEntryDatabase? = null
    private val lock = Any()
  }
}
