/*
 * Sends the entered one-time code with the waiting state's email as JSON to the mobile_request
 * endpoint, then stores the returned login data in memory and in the preferences store. UI changes
 * run only once the lifecycle is at least started. Any throwable, from validation, network,
 * parsing or storage, ends in the catch, which clears loading and shows errorToText's message.
 */
package online.calsarex.fragment

import android.util.Log

import androidx.datastore.preferences.core.edit
import androidx.lifecycle.withStarted

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import online.calsarex.api.Api
import online.calsarex.client.android.Application
import online.calsarex.client.android.databinding.FragEmailConfirmBinding

import org.json.JSONObject

internal suspend fun LoginFragment.submitCode(
    binding: FragEmailConfirmBinding,
    email: String,
    matchState: LoginFragment.State
) {
    lifecycle.withStarted {
        binding.loading = true
        binding.errorMessage = null
    }
    try {
        val code = binding.code
        if (code.isNullOrEmpty()) {
            // A missing or empty code is reported the same way as a rejected code from the server.
            throw LoginFragment.CodeError(Api.ERR_INVALID_OTP)
        }
        val requestBuilder = Api.buildRequest {
            addPathSegments("mobile_request")
        }
        val body = JSONObject()
        // The cast throws if matchState is not WaitingForCode; the email sent here comes from the
        // state, while the one saved below is the parameter.
        body.put("email", (matchState as LoginFragment.WaitingForCode).email)
        body.put("otp_code", code)
        val request = requestBuilder
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // A response with no body becomes a "No response" error.
        val response = client.newCall(request).execute().body?.string()
            ?: throw RuntimeException("No response")
        Log.w(LoginFragment.TAG, response)
        val json = Json.parseToJsonElement(response).jsonObject
        Log.w(LoginFragment.TAG, json.toString())
        handleErrors(json)
        // Either missing key makes the !! throw, which lands in the catch.
        val loginData = Application.LoginData.parseFrom(json["data"]!!.jsonObject["request"]!!.jsonObject)
        Application.get().loginData.set(loginData)
        Log.w(LoginFragment.TAG, "Got login data parsed: $loginData")
        Application.preferencesDataStore.edit {
            it[Application.loginDataKey] = Json.encodeToString(loginData)
            it[Application.emailKey] = email
        }
        Application.get().invokeConfigUpdate()
        Application.get().email.set(email)
        lifecycle.withStarted {
            binding.loading = false
            // The earlier empty check guarantees code is non-null here.
            state = LoginFragment.CodeSuccess(email, code!!)
            replaceView()
        }
    } catch (e: Throwable) {
        Log.w(LoginFragment.TAG, "Error while logging in", e)
        lifecycle.withStarted {
            binding.loading = false
            binding.errorMessage = errorToText(e)
        }
    }
}
