/*
 * Suspending store of single Tip rows and a read of all of them.
 */
package app.database

interface TipDao {
  /**
   * Same shape as AwardDao: one insert and one full read, both suspending.
   */
  suspend fun insert(tip: Tip)

  suspend fun getAll(): List<Tip>
}
