/*
 * Decodes each upstream JSON string into login data, saves successful results into the
 * application's loginData, logs failures, and emits every result downstream.
 */
package online.calsarex.client.android

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class LoginDataResultFlow(private val upstream: Flow<String?>, private val app: Application) : Flow<Result<Application.LoginData>> {
    override suspend fun collect(collector: FlowCollector<Result<Application.LoginData>>) {
        upstream.collect {
            val result = runCatching {
                // Null is decoded as empty text, and runCatching turns any decoding exception into
                // a failure Result instead of ending the flow.
                Json.decodeFromString<Application.LoginData>(it ?: "")
            }

            if (result.isSuccess) {
                app.loginData.set(result.getOrThrow())
            }
            result.exceptionOrNull()?.let {
                Log.w("AmneziaWG/Application", "Failed to decode data from store", it)
            }

            // Failures are emitted too, so collectors see both outcomes.
            collector.emit(result)
        }
    }
}
