/*
 * Renders BotAndHumansFacePile at 32 dp with a bot avatar and one human.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun BotAndHumansFacePileOneHumanPreview() {
    BotAndHumansFacePile(
        botAvatar = Avatar.create("", "VR"),
        humanAvatars = Pair(
            null,
            Avatar.create("", "SK")
        ),
        size = 32.dp,
        teammateName = "Fin"
    )
}
