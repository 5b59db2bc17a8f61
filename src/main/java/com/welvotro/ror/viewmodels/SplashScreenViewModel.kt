/*
 * Decides whether an upgrade must be forced by reading one long from Firebase Remote Config. The
 * handler's activated cache is tried first, then its default cache. A missing container or a
 * JSONException at either step moves on to the next source. When neither gives a value, the
 * missing parameter is logged and 0 is used.
 */
package com.welvotro.ror.viewmodels

import androidx.lifecycle.ViewModel
import app.database.UserDao
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import org.json.JSONException
import repositories.FirebaseConfigRepository

class SplashScreenViewModel(
    val repository: UserDao,
    val firebaseConfigRepository: FirebaseConfigRepository,
) : ViewModel() {

    fun isForceUpgradeRequired(): Boolean {
        // Look up the activated config value first, then fall back to the default config value
        val handler: ConfigGetParameterHandler = firebaseConfigRepository.remoteConfig.getHandler
        val activeConfigs: ConfigContainer? = ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache)
        val activeValue: Long? =
            if (activeConfigs != null) {
                try {
                    activeConfigs.configs.getLong("forceAppUpgradeMinVersion")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
        val minVersion: Long
        // For example, an activated value of 120 is used directly and gives true, while 119 or
        // less gives false.
        if (activeValue != null) {
            // Listeners are told of the read only when the activated value is the one used.
            handler.callListeners("forceAppUpgradeMinVersion", ConfigGetParameterHandler.getConfigsFromCache(handler.activatedConfigsCache))
            minVersion = activeValue
        } else {
            var defaultValue: Long? = null
            val defaultConfigs: ConfigContainer? = ConfigGetParameterHandler.getConfigsFromCache(handler.defaultConfigsCache)
            if (defaultConfigs != null) {
                try {
                    defaultValue = defaultConfigs.configs.getLong("forceAppUpgradeMinVersion")
                } catch (e: JSONException) {
                }
            }
            if (defaultValue != null) {
                minVersion = defaultValue
            } else {
                ConfigGetParameterHandler.logParameterValueDoesNotExist("forceAppUpgradeMinVersion", "Long")
                // With 0, the comparison below is always false, so a missing parameter never
                // forces an upgrade.
                minVersion = 0L
            }
        }
//      return true if force upgrade min version is higher than current
        return minVersion > 119L
    }
}
