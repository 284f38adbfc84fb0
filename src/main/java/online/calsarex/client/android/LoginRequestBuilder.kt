/*
 * Appends the mobile_request path and the public_request_id query parameter to a URL builder for
 * the login info request.
 */
package online.calsarex.client.android

import okhttp3.HttpUrl

class LoginRequestBuilder(
    private val loginData: Application.LoginData
) : (HttpUrl.Builder) -> HttpUrl.Builder {
    override fun invoke(builder: HttpUrl.Builder): HttpUrl.Builder =
        builder.addPathSegments("mobile_request")
            .addQueryParameter("public_request_id", loginData.public_request_id)
}
