package app.database;

import java.util.List;

public interface TipDao {
  /**
   * Same shape as AwardDao: one insert and one full read, both taking a continuation.
   */
  public Object insert(Tip tip, x7.d_2<? super t7.m> continuation);

  public Object getAll(x7.d_2<? super List<Tip>> continuation);
}
