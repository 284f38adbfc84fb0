/*
 * A singleton function object with no arguments that does nothing when invoked, usable as an empty
 * callback.
 */
package io.intercom.android.sdk.m5.components

internal object ConversationEndedCardNoAction : () -> Unit {
    override fun invoke() {
    }
}
