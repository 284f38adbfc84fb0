/*
 * Resets the stored login data, config and email to empty strings within a preferences edit.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.MutablePreferences

class LogoutEdit {
    fun edit(prefs: MutablePreferences) {
        prefs[Application.loginDataKey] = ""
        prefs[Application.configKey] = ""
        prefs[Application.emailKey] = ""
    }
}
