/*
 * Keeps Application.apiUrl and its persisted copy under Application.apiUrlKey in step with the
 * remote config api_base_url value. It first registers a listener for live updates. It then
 * applies the currently active value, using a fixed default unless that value came from the
 * server. Finally it fetches and activates new config and swallows any failure. Both paths set the
 * field before writing the data store, which is the key ApiUrlFlowCollector reads.
 */
package online.calsarex.client.android

import android.util.Log
import androidx.datastore.preferences.core.edit
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.get
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

internal suspend fun Application.watchRemoteConfig() {
        Log.w("AmneziaWG/Application", "Current remote-config setting: " + Firebase.remoteConfig["api_base_url"].asString())

        // Subscribe for changes
        Firebase.remoteConfig.addOnConfigUpdateListener(object: ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                val apiUrl = Firebase.remoteConfig["api_base_url"].asString()
                // Updates are ignored when the value is empty, is not a parseable HTTP URL, or
                // equals the current one.
                if (apiUrl.isNotEmpty() && apiUrl.toHttpUrlOrNull() != null && apiUrl != this@watchRemoteConfig.apiUrl) {
                    // The listener callback cannot suspend, so the data store write runs on
                    // Application.scope.
                    Application.scope.launch {
                        this@watchRemoteConfig.apiUrl = apiUrl
                        this@watchRemoteConfig.preferencesDataStore.edit {
                            it[Application.apiUrlKey] = this@watchRemoteConfig.apiUrl
                        }
                        Log.w("AmneziaWG/Application", "New firebase config downloaded: " + apiUrl)
                    }
                }
            }

            override fun onError(error: FirebaseRemoteConfigException) {
            }
        })

        // Use the current value only if it came from the server, otherwise the built-in default
        val config = Firebase.remoteConfig["api_base_url"]
        val apiUrl = if (config.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) {
            config.asString()
        } else {
            "https://api.service.example"
        }
        // Skipping an equal value avoids a redundant data store write on each start.
        if (apiUrl != this@watchRemoteConfig.apiUrl) {
            this@watchRemoteConfig.apiUrl = apiUrl
            this@watchRemoteConfig.preferencesDataStore.edit {
                it[Application.apiUrlKey] = this@watchRemoteConfig.apiUrl
            }
            Log.w("AmneziaWG/Application", "Applied new URL from Firebase: " + apiUrl)
        }

        Log.w("AmneziaWG/Application", "Remote download start")
        try {
            // Any fetch or activation error is swallowed, so startup continues with the value
            // applied above.
            Firebase.remoteConfig.fetchAndActivate().await()
        } catch (_: Exception) {
        }
        Log.w("AmneziaWG/Application", "Remote download end")
}
