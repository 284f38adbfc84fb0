/*
 * Maps each preferences snapshot from upstream to the string stored under the email key.
 */
package online.calsarex.client.android

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            // Emits null when the snapshot lacks the key.
            collector.emit(it[Application.emailKey])
        }
    }
}
