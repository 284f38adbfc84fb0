/*
 * Draws the home screen's content state as a header stacked above the main content, fading the
 * header as the user scrolls. During layout, the header's measured height is written into a state
 * holder that the caller owns. On the next composition that height is read back with the scroll
 * offset to set the header's alpha. Click callbacks pass straight through to the content screen.
 */
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.m5.home.ui.header.HomeContentHeader
import io.intercom.android.sdk.models.Conversation

@Composable
internal fun AnimatedVisibilityScope.HomeContentAnimatedContent(
    homeState: HomeUiState,
    scrollState: ScrollState,
    headerHeightPx: MutableState<Float>,
    topPadding: Dp,
    onMessagesClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onTicketsClicked: () -> Unit,
    onTicketItemClicked: (String) -> Unit,
    onNewConversationClicked: () -> Unit,
    onConversationClicked: (Conversation) -> Unit,
    onTicketLinkClicked: (TicketType) -> Unit,
) {
    // Only the Content state draws anything, so every other state leaves this scope empty.
    if (homeState is HomeUiState.Content) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Alpha depends on the current scroll offset and on the last measured header height,
            // and before the first layout pass it uses whatever height the caller seeded. The
            // remembered position callback keeps one lambda instance across recompositions.
            HomeContentHeader(
                modifier = Modifier
                    .alpha(getHeaderContentOpacity(scrollState.value, headerHeightPx.value))
                    // Keeps the measured header height up to date for the opacity calculation
                    .onGloballyPositioned(
                        remember {
                            { coordinates: LayoutCoordinates ->
                                headerHeightPx.value = coordinates.size.height.toFloat()
                            }
                        }
                    ),
                contentHeader = homeState.header,
                topPadding = topPadding,
            )
            // Gets the same state object as the header, so header and body are built from one
            // snapshot of the home state.
            HomeContentScreen(
                content = homeState,
                onMessagesClicked = onMessagesClicked,
                onHelpClicked = onHelpClicked,
                onTicketsClicked = onTicketsClicked,
                onTicketItemClicked = onTicketItemClicked,
                onNewConversationClicked = onNewConversationClicked,
                onConversationClicked = onConversationClicked,
                onTicketLinkClicked = onTicketLinkClicked,
            )
        }
    }
}
