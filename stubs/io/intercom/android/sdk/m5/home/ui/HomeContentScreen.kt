// Stand-in for the Intercom SDK's home screen content: the home cards, one under another.
package io.intercom.android.sdk.m5.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.m5.home.data.SpaceItemType
import io.intercom.android.sdk.m5.home.states.HomeUiState
import io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCard
import io.intercom.android.sdk.m5.home.ui.components.SpacesCard
import io.intercom.android.sdk.models.Conversation

@Composable
fun HomeContentScreen(
    content: HomeUiState.Content,
    onMessagesClicked: () -> Unit,
    onHelpClicked: () -> Unit,
    onTicketsClicked: () -> Unit,
    onTicketItemClicked: (String) -> Unit,
    onNewConversationClicked: () -> Unit,
    onConversationClicked: (Conversation) -> Unit,
    onTicketLinkClicked: (TicketType) -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        content.cards.forEach { card ->
            when (card) {
                is HomeCards.HomeSpacesData -> SpacesCard(card) { type ->
                    when (type) {
                        SpaceItemType.MESSAGES -> onMessagesClicked()
                        SpaceItemType.HELP -> onHelpClicked()
                        SpaceItemType.TICKETS -> onTicketsClicked()
                    }
                }
                is HomeCards.HomeExternalLinkData -> ExternalLinkCard(card)
            }
        }
    }
}

/** The header fades out as the content scrolls over it: 1 unscrolled, 0 once scrolled past it. */
fun getHeaderContentOpacity(scrollPosition: Int, headerHeightPx: Float): Float =
    if (headerHeightPx <= 0f) 1f else (1f - scrollPosition / headerHeightPx).coerceIn(0f, 1f)
