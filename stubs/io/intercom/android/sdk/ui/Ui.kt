// Stand-in for the Intercom SDK's shared UI pieces: only what the app's Intercom files call.
package io.intercom.android.sdk.ui

/** Marks a composable as a preview. */
annotation class IntercomPreviews
