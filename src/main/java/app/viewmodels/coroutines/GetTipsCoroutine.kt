/*
 * Delegates a tips fetch to the repository, passing forceRefresh through.
 */
package app.viewmodels.coroutines

import com.welvotro.ror.viewmodels.TipsViewModel

suspend fun TipsViewModel.getTips(forceRefresh: Boolean) {
    this.tipsRepository.getTips(forceRefresh)
}
