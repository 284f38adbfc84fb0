/*
 * Downloads the tunnel config with the shared HTTP client and writes it to application.wgConfig
 * only when it differs from the stored value. Every failure is logged and then dropped.
 */
package online.calsarex.client.android

import android.util.Log
import online.calsarex.api.Api

class ConfigUpdate(
    private val loginData: Application.LoginData,
    private val application: Application,
) {
    suspend fun fetch() {
        val request = Api.buildRequest(ConfigRequestBuilder(loginData)).get()
            .build()
        // execute() blocks the calling thread, so InvokeConfigUpdate launches this on
        // Dispatchers.IO.
        runCatching {
            application.client.newCall(request).execute()
        }.mapCatching {
            if (it.isSuccessful) {
                it.body?.string()!!
            } else {
                // A non-success response becomes a failure that carries the body text, so
                // onFailure below logs it.
                throw RuntimeException(it.body?.string())
            }
        }.onSuccess { config ->
            if (application.wgConfig.get() != config) {
                // The config holds the tunnel's private key, so it is not logged
                Log.w("AmneziaWG/Application", "new config received")
                application.wgConfig.set(config)
            }
        }.onFailure { Log.w("AmneziaWG/Application", "Failed to update config", it) }
    }
}
