/*
 * A suspend function object. Invoking it ignores the scope and calls insertUser with the captured
 * user on the repository of the activity's userSettingsViewModel.
 */
package app.ui.listeners

import app.database.User
import com.welvotro.ror.ui.accounts.AccountActivity
import kotlinx.coroutines.CoroutineScope

/** Stores the new profile through the activity's UserDao (AccountActionClickListener, Continue). */
class InsertUserTask(
    private val activity: AccountActivity,
    private val user: User,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.userSettingsViewModel.repository.insertUser(user)
    }
}
