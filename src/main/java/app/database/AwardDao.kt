/*
 * Suspending writes of single Award rows and a read of all of them.
 */
package app.database

interface AwardDao {
  /**
   * The implementation uses INSERT OR REPLACE, so a conflicting row is overwritten.
   */
  suspend fun insert(award: Award)

  suspend fun getAll(): List<Award>

}
