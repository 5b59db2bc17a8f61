/*
 * Suspending access to the stored User, and a Flow that reports whether one exists. getUser
 * returns one User, not a list.
 */
package app.database

import kotlinx.coroutines.flow.Flow

interface UserDao {

    /**
     * Uses INSERT OR REPLACE, so an existing row with the same key is overwritten.
     */
    suspend fun insertUser(user: User)

    suspend fun updateUser(user: User)

    suspend fun getUser(): User

    // Emits true while the user table is empty.
    fun observeHasUser(): Flow<Boolean>
}
