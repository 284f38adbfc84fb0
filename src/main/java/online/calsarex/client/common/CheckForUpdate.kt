package online.calsarex.client.common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import online.calsarex.api.Api
import online.calsarex.client.android.Application

/**
 * Asks the API whether [versionName] may still run; returns the update link when it may not, else
 * null.
 */
suspend fun checkForUpdate(versionName: String): String? = withContext(Dispatchers.IO) {
    // This sends GET check_update with version=VERSION_NAME.
    val request = Api.buildRequest {
        addPathSegments("check_update").addQueryParameter("version", versionName)
    }.build()
    // A response with no body fails here with a NullPointerException, because of the !!.
    val response = Application.get().client.newCall(request).execute().use { it.body!!.string() }
    val json = Json.parseToJsonElement(response).jsonObject
    // Any error other than update-required gives null.
    if (Api.handleErrors(json) == Api.ERR_APP_UPDATE_REQUIRED) {
        // If the data object or the link is absent, this throws instead of returning null.
        json["data"]!!.jsonObject["app_update_link"]!!.jsonPrimitive.content
    } else null
}
