package com.welvotro.ror.viewmodels

import androidx.lifecycle.ViewModel
import app.database.UserDao
import app.network.repositories.FirebaseConfigRepository

class SplashScreenViewModel(
    val repository: UserDao,
    val firebaseConfigRepository: FirebaseConfigRepository,
) : ViewModel() {

    /**
     * True only when the configured minimum exceeds 119. If neither source holds a usable Long,
     * the minimum becomes 0, so the result is false.
     */
    fun isForceUpgradeRequired(): Boolean {
        // The activated config value, else the default config value, else 0
        val minVersion: Long = firebaseConfigRepository.remoteConfig.getLong("forceAppUpgradeMinVersion")
//      return true if force upgrade min version is higher than current
        return minVersion > 119L
    }
}
