package com.welvotro.ror.viewmodels

import androidx.lifecycle.ViewModel
import app.database.UserDao
import f6.c_2
import f6.d_2
import org.json.JSONException
import repositories.FirebaseConfigRepository

class SplashScreenViewModel(
    val repository: UserDao,
    val firebaseConfigRepository: FirebaseConfigRepository,
) : ViewModel() {

    /**
     * True only when the configured minimum exceeds 119. If neither source holds a usable Long,
     * the minimum becomes 0, so the result is false.
     */
    fun isForceUpgradeRequired(): Boolean {
        // Look up the activated config value first, then fall back to the default config value
        val handler: d_2 = firebaseConfigRepository.remoteConfig.h
        val activeConfigs: c_2? = d_2.b(handler.c)
        val activeValue: Long? =
            if (activeConfigs != null) {
                // getLong throws JSONException when the key is missing or not numeric. That counts
                // as absent, so the default source is tried next.
                try {
                    activeConfigs.b.getLong("forceAppUpgradeMinVersion")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
        val minVersion: Long
        if (activeValue != null) {
            handler.a("forceAppUpgradeMinVersion", d_2.b(handler.c))
            minVersion = activeValue
        } else {
            var defaultValue: Long? = null
            val defaultConfigs: c_2? = d_2.b(handler.d)
            if (defaultConfigs != null) {
                try {
                    defaultValue = defaultConfigs.b.getLong("forceAppUpgradeMinVersion")
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                minVersion = defaultValue
            } else {
                // Reached only when both the active and the default lookups failed, just before
                // falling back to 0.
                d_2.c("forceAppUpgradeMinVersion", "Long")
                minVersion = 0L
            }
        }
//      return true if force upgrade min version is higher than current
        return minVersion > 119L
    }
}
