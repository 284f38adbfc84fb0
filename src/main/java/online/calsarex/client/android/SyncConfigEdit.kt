/*
 * DataStore edit block that writes the given config string under the config key.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.MutablePreferences

class SyncConfigEdit(private val config: String?) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        // A null config is stored as empty text.
        preferences[Application.configKey] = config ?: ""
    }
}
