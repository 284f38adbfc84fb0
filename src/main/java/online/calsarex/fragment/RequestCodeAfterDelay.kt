/*
 * Asks the server again to email a verification code after a short pause, reusing the request that
 * the email form sends. The JSON reply goes through handleErrors; the code then sets a
 * WaitingForCode state stamped with the current time and restarts the timer.
 */
package online.calsarex.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import online.calsarex.api.Api
import online.calsarex.client.android.databinding.FragEmailConfirmBinding

internal suspend fun LoginFragment.requestCodeAfterDelay(
    email: String,
    attScope: CoroutineScope,
    binding: FragEmailConfirmBinding,
) {
    // Waits 200 ms before the request; delay suspends the coroutine instead of blocking the
    // thread.
    delay(200)
    try {
        val rq = Api.buildRequest {
            addPathSegments("auth/request_email_verification/")
                .addQueryParameter("reason", "mobile_request")
                .addQueryParameter("email", email.lowercase())
        }.build()
        (client.newCall(rq).execute().body?.string())?.let { response ->
            //Error handling
            //Checking status=error and error message.
            val jsonResp = Json.parseToJsonElement(response).jsonObject
            handleErrors(jsonResp)

            state = LoginFragment.WaitingForCode(email, System.currentTimeMillis())
            startTimer(attScope, this, binding)
        } ?: throw RuntimeException("No response")
    } catch (e: Throwable) {
        // A failed request, a missing body or any error while parsing or handling the reply ends
        // here, and the message is shown on the binding.
        binding.loading = false
        binding.errorMessage = errorToText(e)
    }
    binding.loading = false
}
