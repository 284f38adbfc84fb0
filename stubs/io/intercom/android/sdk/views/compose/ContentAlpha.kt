// Stand-in for the Intercom SDK's content alpha: disabled content is drawn faded.
package io.intercom.android.sdk.views.compose

fun contentAlpha(enabled: Boolean): Float = if (enabled) 1f else 0.38f
