/*
 * Coroutine exception handler that does nothing with a failure except log it as a warning.
 */
package online.calsarex.client.android

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InstallationIdExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(
        context: CoroutineContext,
        exception: Throwable,
    ) {
        // This two-argument overload uses the text as the log tag and the exception as the
        // payload.
        Log.w("Failed to get firebase installation token", exception)
    }
}
