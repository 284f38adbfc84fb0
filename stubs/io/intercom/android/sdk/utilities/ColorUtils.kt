// Stand-in for the Intercom SDK's colour helper.
package io.intercom.android.sdk.utilities

import androidx.compose.ui.graphics.Color

/** A colour from its "#RRGGBB" text with the given opacity. */
fun toComposeColor(color: String, opacity: Float): Color =
    Color(android.graphics.Color.parseColor(color)).copy(alpha = opacity)
