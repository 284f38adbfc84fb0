/*
 * Renders the home screen's spaces section as one card that stacks a clickable row for each space
 * item, with an icon chosen by the item's type, its label and a badge. Thin dividers go between
 * rows, and each click reports the item's type back to the caller.
 */
package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.components.HomeItem
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.m5.home.data.SpaceItemType
import io.intercom.android.sdk.m5.home.reducers.reduceHomeItemBadge
import io.intercom.android.sdk.ui.common.IntercomCard
import io.intercom.android.sdk.ui.common.IntercomDivider

@Composable
@Suppress("LongMethod")
internal fun SpacesCard(
    homeSpacesData: HomeCards.HomeSpacesData,
    onItemClick: (SpaceItemType) -> Unit,
) {
    IntercomCard {
        Column {
            val spaceItems = homeSpacesData.spaceItems.filter { it.type in SpaceItemType.values() }
            // The position from this loop decides below whether a divider follows the row.
            spaceItems.forEachIndexed { index, item ->
                HomeItem(
                    leadingIcon = when (item.type) {
                        // This `when` has no else branch, so each SpaceItemType constant needs an
                        // icon here.
                        SpaceItemType.MESSAGES -> R.drawable.intercom_messages_icon
                        SpaceItemType.HELP -> R.drawable.intercom_help_centre_icon
                        SpaceItemType.TICKETS -> R.drawable.intercom_ticket_detail_icon
                    },
                    label = item.label,
                    badge = reduceHomeItemBadge(item.badge),
                    onClick = { onItemClick(item.type) },
                )
                // Dividers go only between rows: with three items, one follows index 0 and one
                // follows index 1, but none follows index 2.
                if (index != spaceItems.size - 1) {
                    // The divider fills the width, inset by 16dp on each side.
                    IntercomDivider(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
                }
            }
        }
    }
}
