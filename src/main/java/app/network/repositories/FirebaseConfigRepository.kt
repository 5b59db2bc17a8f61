/*
 * Both fields are JVM fields; remoteConfig is fetched from FirebaseRemoteConfig.getInstance()
 * once, in the constructor.
 */
package app.network.repositories

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi

/**
 * Remote config and the Moshi that parses its JSON values.
 */
class FirebaseConfigRepository(@JvmField val parser: Moshi) {
    @JvmField
    val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
