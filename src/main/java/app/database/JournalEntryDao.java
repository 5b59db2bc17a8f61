package app.database;

import java.util.Date;
import java.util.List;

/**
 * Supports access to and query of journal entry data
 */
public interface JournalEntryDao {

  /**
   * Inserts a journal entry
   */
  public Object insert(JournalEntry journalEntry, x7.d_2<? super t7.m> continuation);

  /**
   * Fetches all journal entries
   */
  public Object getAll(x7.d_2<? super List<JournalEntry>> continuation);

  /**
   * Fetches all entries created at or after the given date whose awardEarned flag matches the given value
   */
  public Object getEntriesSince(Date dateCreated, boolean awardEarned, x7.d_2<? super List<JournalEntry>> continuation);

  /**
   * Sets the awardEarned flag of the entry created at the given date
   */
  Object updateAwardEarned(Date dateCreated, boolean awardEarned, x7.d_2<? super t7.m> continuation);
}
