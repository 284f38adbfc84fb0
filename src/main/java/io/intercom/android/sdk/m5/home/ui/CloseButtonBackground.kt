/*
 * Fills the enclosing box with the close button's background, taking both the color and its
 * opacity from the header's close-button color settings.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.utilities.toComposeColor

@Composable
internal fun BoxScope.CloseButtonBackground(
    color: HomeUiState.Content.ContentHeader.CloseButtonColor,
) {
    // Sized to the whole parent and centered, so the tint covers the button area whatever its
    // other children measure.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .align(Alignment.Center)
            .background(toComposeColor(color.backgroundColor, color.backgroundOpacity)),
    )
}
