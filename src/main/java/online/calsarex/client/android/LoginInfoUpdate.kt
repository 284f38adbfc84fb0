/*
 * Fetches the login request record. If the returned login data differs from the current one, it
 * saves the new data and triggers a config refresh. Network and parse failures are logged, and any
 * error that Api.handleErrors finds in the response is logged too.
 */
package online.calsarex.client.android

import android.util.Log
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import online.calsarex.api.Api

class LoginInfoUpdate(
    private val loginData: Application.LoginData,
    private val application: Application,
) {
    suspend fun fetch() {
        val request =
            Api.buildRequest(LoginRequestBuilder(loginData)).get().build()
        runCatching {
            application.client.newCall(request).execute()
        }.mapCatching {
            // A null body throws here, so the whole update ends in the onFailure log.
            Json.parseToJsonElement(it.body!!.string()).jsonObject
        }.onSuccess { response ->
            response["data"]?.let { data ->
                runCatching {
                    // If the request object is missing, this inner runCatching fails. It has no
                    // failure handler, so the update is skipped without a log.
                    data.jsonObject["request"]!!.jsonObject
                }.onSuccess { jsonLoginData ->
                    val newLoginData = Application.LoginData.parseFrom(jsonLoginData)

                    if (newLoginData != loginData) {
                        Log.w("AmneziaWG/Application", "Login data update: $newLoginData")
                        Application.get().loginData.set(newLoginData)
                        Application.get().invokeConfigUpdate()
                    }
                }
            }
            Api.handleErrors(response)?.also {
                Log.w("AmneziaWG/Application", "Oh wow, an error: $response")
            }
        }.onFailure { Log.w("AmneziaWG/Application", "Failed to update login data", it) }
    }
}
