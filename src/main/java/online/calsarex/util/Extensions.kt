package online.calsarex.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow

/**
 * Helper to resolve attribute for current theme.
 * Sample:
 * ```
 * context.resolveAttribute(R.attr.some_attr)
 * ```
 * @param attrRes Attribute resource.
 * @return Result value. It could be theme attribute (if found in references)
 * or constant value (in case of styles).
 */
fun Context.resolveAttribute(@AttrRes attrRes: Int): Int {
    var outAttr = TypedValue()
    // Passing true follows references, so data holds the final resolved value.
    theme.resolveAttribute(attrRes, outAttr, true)
    return outAttr.data
}

/**
 * Create [CoroutineScope] associated with View.
 * It mean what scope could be cancelled when view is detached.
 *
 * @return New CoroutineScope.
 */
fun View.attachmentScope(): CoroutineScope {
    val scope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            // Cancellation happens on the first detach; reattaching the view does not revive the
            // scope, so a new one must be created.
            scope.cancel("View detached!")
        }
    })

    return scope
}

/**
 * Collects the values of successful results, skipping failures and null values.
 */
fun <T> Iterable<Result<T>>.flatten(): List<T> =
    this.mapNotNull { it.getOrNull() }

/**
 * Emits the field's value on every change until the flow collector is cancelled.
 * @param init Whether to emit the current value first.
 */
fun <T> ObservableField<T>.flow(init: Boolean = true) = callbackFlow<T?> {
    val obs: Observable.OnPropertyChangedCallback =
        object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                trySendBlocking(get())
            }
        }
    // The current value is sent before the callback is registered, so a change landing between
    // these two lines is delivered only through the callback and can follow the initial value.
    if (init) trySendBlocking(get())
    addOnPropertyChangedCallback(obs)
    // Keeps the flow open until the collector cancels, then removes the callback so the field no
    // longer holds this producer.
    awaitClose { removeOnPropertyChangedCallback(obs) }
}
