/*
 * start() is a CoroutineScope extension, so it needs a scope receiver. It launches a config fetch
 * on Dispatchers.IO, which keeps the blocking HTTP call off the caller's thread.
 */
package online.calsarex.client.android

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InvokeConfigUpdate(
    private val loginData: Application.LoginData,
    private val application: Application,
) {
    fun CoroutineScope.start() {
        launch(Dispatchers.IO) {
            ConfigUpdate(loginData, application).fetch()
        }
    }
}
