/*
 * Appends the mobile key-download path and the public_request_id query parameter to a URL builder
 * passed to Api.buildRequest.
 */
package online.calsarex.client.android

import okhttp3.HttpUrl

class ConfigRequestBuilder(
    private val loginData: Application.LoginData
) : (HttpUrl.Builder) -> HttpUrl.Builder {
    override fun invoke(builder: HttpUrl.Builder): HttpUrl.Builder =
        builder.addPathSegments("wg_keys/download_mobile_request_key")
            .addQueryParameter("public_request_id", loginData.public_request_id)
}
