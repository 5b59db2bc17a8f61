/*
 * Delegates a resources fetch to the repository, passing forceRefresh through.
 */
package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.ResourcesViewModel

suspend fun ResourcesViewModel.GetResources(forceRefresh: Boolean) {
    this.repository.getResources(forceRefresh)
}
