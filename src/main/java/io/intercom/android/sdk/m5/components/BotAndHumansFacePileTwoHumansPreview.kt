/*
 * Renders BotAndHumansFacePile at 64 dp with a bot avatar and both Pair slots filled. This is
 * twice the size of the one-human preview.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun BotAndHumansFacePileTwoHumansPreview() {
    BotAndHumansFacePile(
        botAvatar = Avatar.create("", "VR"),
        humanAvatars = Pair(
            Avatar.create("", "SK"),
            Avatar.create("", "RS"),
        ),
        size = 64.dp,
        teammateName = "Fin"
    )
}
