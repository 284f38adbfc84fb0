// Stand-in for the Intercom support-chat SDK (no served version fits): it keeps the user and the
// attributes it was given and records that the message composer was asked for. No chat is shown.
package io.intercom.android.sdk

import android.app.Application

class Intercom private constructor(val application: Application, val apiKey: String, val appId: String) {
    var isUserLoggedIn = false
        private set
    val userAttributes = LinkedHashMap<String, Any?>()
    var composerRequests = 0
        private set

    fun loginUnidentifiedUser() {
        isUserLoggedIn = true
    }

    fun updateUser(attributes: UserAttributes) {
        check(isUserLoggedIn) { "No Intercom user is logged in" }
        userAttributes.putAll(attributes.customAttributes)
    }

    fun displayMessageComposer() {
        composerRequests++
    }

    companion object {
        private var client: Intercom? = null

        fun initialize(application: Application, apiKey: String, appId: String) {
            client = Intercom(application, apiKey, appId)
        }

        fun client(): Intercom = checkNotNull(client) { "Intercom.initialize was not called" }
    }
}

class UserAttributes private constructor(val customAttributes: Map<String, Any?>) {
    class Builder {
        private val custom = LinkedHashMap<String, Any?>()

        fun withCustomAttribute(key: String, value: Any?) = apply { custom[key] = value }

        fun build() = UserAttributes(custom.toMap())
    }
}
