/*
 * Builds GET requests against the app's versioned API and turns JSON error responses into short
 * code strings. buildRequest sets the device headers, then lets the caller extend a URL builder
 * seeded from baseUrl, which rereads the configured API URL on every access. handleErrors reads
 * the "error" object's code and, for the update-required code, stores the server's link in
 * Application.
 */
package online.calsarex.api

import android.util.Log
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import online.calsarex.client.android.Application

object Api {
    fun handleErrors(jsonResp: JsonObject): String? {
        // A response with no "error" field yields "error_field_missing", while a present
        // non-object value such as JSON null yields null.
        val error = jsonResp["error"] ?: return "error_field_missing"
        if (error !is JsonObject) {
            return null
        }
        val code = runCatching {
            error["code"]!!.jsonPrimitive.content
        }
        return runCatching {
            // A missing or non-primitive "code" fails here, which is logged and returned as
            // "unknown".
            val code = code.getOrThrow()

            // The server sends the download link along with the update-required error
            if (code == ERR_APP_UPDATE_REQUIRED) {
                // A missing link is ignored and the code is still returned.
                runCatching {
                    jsonResp["data"]!!.jsonObject["app_update_link"]!!.jsonPrimitive.content
                }.onSuccess { link ->
                    Application.get().updateLink.set(link)
                }
            }
            code
        }.onFailure {
            Log.w("API", "Failed to handle error: $jsonResp")
        }.recover {
            "unknown"
        }.getOrThrow()
    }

    val baseUrl: HttpUrl
        get() = Application.get().apiUrl.toHttpUrl().newBuilder().addPathSegments("api/v1").build()

    fun Request.Builder.deviceHeaders(): Request.Builder {
        return this
            .header("X-Device-Id", Application.get().deviceId)
            .header("User-Agent", Application.USER_AGENT)
    }

    fun buildRequest(f: HttpUrl.Builder.() -> HttpUrl.Builder): Request.Builder {
        val r = Request.Builder().get().deviceHeaders()

        // Paths the caller adds go after "api/v1", so addPathSegment("login") gives
        // ".../api/v1/login".
        val url = f(baseUrl.newBuilder())

        return r.url(url.build())
    }

    const val ERR_INVALID_REASON_OR_EMAIL = "invalid_reason_or_email"
    const val ERR_INVALID_OTP = "invalid_otp"
    const val ERR_APP_UPDATE_REQUIRED = "app_update_required"
}
