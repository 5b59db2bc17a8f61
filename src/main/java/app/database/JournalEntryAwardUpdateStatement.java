/*
 * Supplies the SQL for a reusable Room statement that sets awardEarned on every journalEntry row
 * whose dateCreated equals the bound value.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class JournalEntryAwardUpdateStatement extends SharedSQLiteStatement {
  public JournalEntryAwardUpdateStatement(RoomDatabase db) {
    super(db);
  }

  @Override
  public String createQuery() {
    final String _query = "UPDATE journalEntry SET awardEarned = ? WHERE dateCreated = ?";
    return _query;
  }
}
