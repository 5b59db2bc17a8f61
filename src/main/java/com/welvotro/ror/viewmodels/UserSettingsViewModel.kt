/*
 * Reads the single stored user through UserDao. Each getter queries again rather than caching, and
 * the field getters read from that result.
 */
package com.welvotro.ror.viewmodels

import androidx.lifecycle.ViewModel
import app.database.User
import app.database.UserDao

class UserSettingsViewModel(
    var repository: UserDao,
) : ViewModel() {
    suspend fun getStudyCode(): String? =
        repository.getUser().studyCode

    suspend fun getZipCode(): String? =
        repository.getUser().zipCode

    suspend fun getUserProfile(): User? =
        repository.getUser()
}
