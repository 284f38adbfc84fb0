/*
 * Forwards each Preferences snapshot downstream as its Application.apiUrlKey value, emitting null
 * when that key is absent.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class ApiUrlFlowCollector(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        collector.emit(value[Application.apiUrlKey])
    }
}
