/*
 * Exposes the device id as a Flow. It collects the wrapped Preferences flow through
 * DeviceIdCollector, which gives one emission per preferences value.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeviceIdFlow(
    private val flow: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(DeviceIdCollector(collector))
    }
}
