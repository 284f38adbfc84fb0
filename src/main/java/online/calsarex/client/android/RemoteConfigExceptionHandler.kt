/*
 * Coroutine exception handler that logs failures as warnings and does nothing else.
 */
package online.calsarex.client.android

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Registers under the CoroutineExceptionHandler key, so it works when added to a coroutine
 * context.
 */
class RemoteConfigExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        Log.w("AmneziaWG/Application", "Failed to initialize firebase configuration fetching", exception)
    }
}
