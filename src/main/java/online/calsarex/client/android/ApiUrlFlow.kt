/*
 * Exposes the stored API URL as a flow of nullable strings by running each Preferences snapshot
 * through ApiUrlFlowCollector.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ApiUrlFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ApiUrlFlowCollector(collector))
    }
}
