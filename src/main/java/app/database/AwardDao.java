package app.database;

import java.util.List;

public interface AwardDao {
  /**
   * The implementation uses INSERT OR REPLACE, so a conflicting row is overwritten.
   */
  public Object insert(Award award, x7.d_2<? super t7.m> continuation);

  public Object getAll(x7.d_2<? super List<Award>> continuation);

}
