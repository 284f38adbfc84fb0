/*
 * Handles a submit from the email form: it shows loading, checks the shape of the address, asks
 * the server to email a code and, on success, moves the fragment to WaitingForCode and redraws it.
 * Each change to the UI runs inside withStarted, so it waits until the lifecycle is at least
 * STARTED.
 */
package online.calsarex.fragment

import android.util.Log
import androidx.lifecycle.withStarted
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import online.calsarex.api.Api
import online.calsarex.client.android.databinding.FragEmailSubmitBinding

internal suspend fun LoginFragment.submitEmail(binding: FragEmailSubmitBinding) {
    withStarted {
        binding.loading = true
        binding.errorMessage = null
    }
    try {
        val email =
            binding.email ?: throw LoginFragment.CodeError(Api.ERR_INVALID_REASON_OR_EMAIL)
        //проверяем, что введена почта
        if (email.count { it == '@' } != 1 || !(email.indexOf('@') > 0 && email.indexOf('@') < email.length - 1)) {
            // The check passes only with exactly one '@' that is neither first nor last, so "a@b"
            // passes, while "@b", "a@" and "a@@b" all throw.
            throw LoginFragment.CodeError(Api.ERR_INVALID_REASON_OR_EMAIL)
        } else {
            //запрос кода подтверждения на почту
            val request = Api.buildRequest {
                addPathSegments("auth/request_email_verification/")
                    .addQueryParameter("reason", "mobile_request")
                    .addQueryParameter("email", email.lowercase())
            }.build()
            // A missing body becomes an exception, which the catch below turns into an error
            // message.
            client.newCall(request).execute().body?.string()?.let { response ->
                //Error handling
                //Checking status and error messages.
                val jsonResp = Json.parseToJsonElement(response).jsonObject
                handleErrors(jsonResp)
                //Everything is fine
                Log.w(LoginFragment.TAG, jsonResp.toString())

                //если почта правильная, переходим на другой фрагмент
                withStarted {
                    binding.loading = false
                    state = LoginFragment.WaitingForCode(email, System.currentTimeMillis())
                    replaceView()
                }
            } ?: throw RuntimeException("No response")
        }
    } catch (e: Throwable) {
        // Any exception thrown above ends here: a bad address, a failed request or an error from
        // the reply.
        Log.w(LoginFragment.TAG, "Error while logging in", e)
        withStarted {
            binding.apply {
                loading = false
                errorMessage = errorToText(e)
            }
        }
    }
}
