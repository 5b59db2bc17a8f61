package app.database;

import f1.d0_2;
import f1.z_2;

public final class JournalEntryAwardUpdateStatement extends d0_2 {
  public JournalEntryAwardUpdateStatement(z_2 db) {
    super(db);
  }

  @Override
  public String c() {
    // Bind index 1 is awardEarned and index 2 is dateCreated, in that order.
    final String _query = "UPDATE journalEntry SET awardEarned = ? WHERE dateCreated = ?";
    return _query;
  }
}
