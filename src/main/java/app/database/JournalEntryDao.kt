package app.database

import java.util.Date

/**
 * Supports access to and query of journal entry data
 */
interface JournalEntryDao {

  /**
   * Inserts a journal entry
   */
  suspend fun insert(journalEntry: JournalEntry)

  /**
   * Fetches all journal entries
   */
  suspend fun getAll(): List<JournalEntry>

  /**
   * Fetches all entries created at or after the given date whose awardEarned flag matches the given value
   */
  suspend fun getEntriesSince(dateCreated: Date, awardEarned: Boolean): List<JournalEntry>

  /**
   * Sets the awardEarned flag of the entry created at the given date
   */
  suspend fun updateAwardEarned(dateCreated: Date, awardEarned: Boolean)
}
