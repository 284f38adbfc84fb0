/*
 * Adapts a String? collector to receive Preferences: for each value, it emits the stored device
 * id, or null when none is set.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Application.DeviceIdKey])
    }
}
