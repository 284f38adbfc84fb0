/*
 * Renders a tappable card inviting the user to create a ticket, showing the block's title and its
 * ticket type name beside a small ticket icon. Both previews pass the shared sampleBlock through
 * BlockRenderData into CreateTicketCard, once enabled and once disabled. The enabled flag decides
 * whether taps reach onClick, and it also sets the alpha of both texts and the icon through
 * contentAlpha.
 */
package io.intercom.android.sdk.tickets.create.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.R
import io.intercom.android.sdk.blocks.lib.BlockType
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.blocks.lib.models.TicketType
import io.intercom.android.sdk.survey.block.BlockRenderData
import io.intercom.android.sdk.ui.common.IntercomCard
import io.intercom.android.sdk.ui.theme.IntercomTheme
import io.intercom.android.sdk.views.compose.contentAlpha

/**
 * Preview data: a create-ticket-card block with a title and a ticket type whose name fills the
 * card's second text line. It is public, so code outside this file can use it too.
 */
val sampleBlock = Block.Builder().withType(BlockType.CREATETICKETCARD.serializedName).withText("Admin has requested you to create a ticket").withTitle("Create ticket").withTicketTypeTitle("Bug")
    .withTicketType(TicketType(1234, "Bug", "\ud83c\udf9f", emptyList(), false)).build()


/**
 * When enabled is false the Box ignores taps, and a null onClick makes taps do nothing even when
 * enabled. The block must carry a non-null title, because it is read with !! and would throw
 * otherwise.
 */
@Composable
fun CreateTicketCard(
    modifier: Modifier = Modifier,
    blockRenderData: BlockRenderData,
    enabled: Boolean,
    onClick: (() -> Unit)? = null,
) {
    IntercomCard(modifier = modifier.fillMaxWidth()) {
        // The clickable modifier sits on the Box inside IntercomCard, so the whole padded row is
        // the tap target.
        Box(
            modifier = Modifier.clickable(enabled = enabled) { onClick?.invoke() },
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column the width left over after the 16 dp spacer and
                // the 16 dp icon, so long text wraps rather than pushing the icon off the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = blockRenderData.block.title!!,
                        style = IntercomTheme.typography.type04SemiBold,
                        color = IntercomTheme.colors.primaryText,
                        modifier = Modifier.alpha(contentAlpha(enabled)),
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = blockRenderData.block.ticketType.name,
                        style = IntercomTheme.typography.type04,
                        color = Color(0xFF757575),
                        modifier = Modifier.alpha(contentAlpha(enabled)),
                    )
                }

                Spacer(modifier = Modifier.width(16.dp))
                Icon(
                    painter = painterResource(id = R.drawable.intercom_ticket_detail_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .alpha(contentAlpha(enabled)),
                    tint = IntercomTheme.colors.actionContrastWhite,
                )
            }
        }
    }
}

/**
 * Each preview wraps the card in IntercomTheme, which supplies the typography and colors the card
 * reads.
 */
@Preview
@Composable
private fun EnabledCreateTicketCardPreview() {
    IntercomTheme {
        CreateTicketCard(
            blockRenderData = BlockRenderData(sampleBlock),
            enabled = true,
            onClick = { },
        )
    }
}

@Preview
@Composable
private fun DisabledCreateTicketCardPreview() {
    IntercomTheme {
        CreateTicketCard(
            blockRenderData = BlockRenderData(sampleBlock),
            enabled = false,
            onClick = { },
        )
    }
}
