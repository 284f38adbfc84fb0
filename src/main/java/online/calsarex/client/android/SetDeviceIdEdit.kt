/*
 * Stores the given device id under DeviceIdKey within a preferences edit.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.MutablePreferences

class SetDeviceIdEdit(
    private val newId: String,
) {
    fun edit(prefs: MutablePreferences) {
        prefs[Application.DeviceIdKey] = newId
    }
}
