/*
 * Renders a home-screen card that lists external links, with an optional title above them. The
 * card takes a HomeCards.HomeExternalLinkData and gives each link one full-width clickable row
 * that passes the link and the composition's Context to openExternalLink. A divider is drawn
 * between neighbouring rows only. A preview composes the card with a title and three sample links
 * inside IntercomTheme.
 */
package io.intercom.android.sdk.m5.home.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.home.data.HomeCards
import io.intercom.android.sdk.m5.home.data.Link
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.ui.common.IntercomCard
import io.intercom.android.sdk.ui.common.IntercomDivider
import io.intercom.android.sdk.ui.theme.IntercomTheme

@Composable
fun ExternalLinkCard(homeExternalLinkData: HomeCards.HomeExternalLinkData) {
    // The Context is read here, during composition, because the clickable lambda runs later as an
    // event handler, where CompositionLocal values cannot be read.
    val context = LocalContext.current
    IntercomCard {

        homeExternalLinkData.apply {
            Column {
                // A null, empty or whitespace-only title omits the heading entirely, so the first
                // link row sits directly at the top of the card.
                if (!cardTitle.isNullOrBlank()){
                        Text(
                            text = cardTitle,
                            style = IntercomTheme.typography.type04SemiBold,
                            modifier =
                            Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 12.dp, bottom = 4.dp)
                        )
                }
                // An empty links list yields no rows and no dividers, leaving only the title, if
                // any.
                links.forEachIndexed { index, link ->
                    Row(
                        modifier =
                        Modifier
                            .fillMaxWidth()
                            .clickable {
                                // clickable comes before padding in the modifier chain, so the
                                // padded area is part of the tap target and the whole row responds
                                // to touches.
                                openExternalLink(link, context)
                            }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the label all width left after the spacer and icon, so
                        // long labels are cut to one line with an ellipsis and never push the icon
                        // off the row.
                        Text(
                            text = link.label,
                            modifier =
                            Modifier
                                .weight(1f),
                            fontWeight = FontWeight.Normal,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // With a null contentDescription, accessibility services skip this icon,
                        // and the row is announced by its label text alone.
                        Icon(
                            painter = painterResource(id = R.drawable.intercom_open_help_center),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = IntercomTheme.colors.actionContrastWhite,
                        )
                    }
                    // Only the last row gets no divider: with three links, dividers follow indices
                    // 0 and 1 but not 2.
                    if (index != links.size - 1) {
                        IntercomDivider(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                        )
                    }
                }
            }
        }
    }
}


@IntercomPreviews
@Composable
private fun ExternalLinkCardPreview() {
    IntercomTheme {
        // Every sample link has a null url, so the preview shows only the layout.
        ExternalLinkCard(HomeCards.HomeExternalLinkData(
            cardTitle = "Sample Card",
            links = listOf(
                Link(
                    label = "Link one",
                    type = "tooling_card_link",
                    url = null
                ),
                Link(
                    label = "Link two",
                    type = "tooling_card_link",
                    url = null
                ),
                Link(
                    label = "Link three",
                    type = "tooling_card_link",
                    url = null
                ),
            )
        ))
    }
}
