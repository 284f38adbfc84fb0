// Stand-in for the Intercom SDK's shared components, drawn in the plainest Compose: avatars with
// their initials, the conversation-ended card and the home screen's item row.
package io.intercom.android.sdk.m5.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.intercom.android.sdk.m5.components.avatar.AvatarShape
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.ui.common.IntercomCard
import io.intercom.android.sdk.ui.theme.IntercomTheme
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun AvatarIcon(avatar: Avatar, size: Dp = 32.dp, modifier: Modifier = Modifier) {
    val shape = if (avatar.shape == AvatarShape.SQUIRCLE) RoundedCornerShape(size / 3) else CircleShape
    Box(
        modifier = modifier.size(size).clip(shape).background(Color(0xFF5C6BC0)),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = avatar.initials, color = Color.White, fontSize = (size.value / 2.6f).sp)
    }
}

@Composable
fun AvatarGroup(avatars: List<AvatarWrapper>, modifier: Modifier = Modifier, size: Dp = 32.dp) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        avatars.forEach { AvatarIcon(it.avatar, size) }
    }
}

@Composable
fun AvatarTriangleGroup(avatars: List<AvatarWrapper>, modifier: Modifier = Modifier, size: Dp = 32.dp) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        avatars.firstOrNull()?.let { AvatarIcon(it.avatar, size / 2) }
        Row { avatars.drop(1).forEach { AvatarIcon(it.avatar, size / 2) } }
    }
}

@Composable
fun BotAndHumansFacePile(
    botAvatar: Avatar,
    humanAvatars: Pair<Avatar?, Avatar?>,
    size: Dp,
    teammateName: String,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        humanAvatars.first?.let { AvatarIcon(it, size * 0.75f) }
        AvatarIcon(botAvatar, size, Modifier.semantics { contentDescription = teammateName })
        humanAvatars.second?.let { AvatarIcon(it, size * 0.75f) }
    }
}

@Composable
fun ConversationEndedCard(
    onSendMessageClicked: () -> Unit = ConversationEndedCardNoAction,
    composerState: ComposerState.ConversationEnded,
) {
    IntercomCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = composerState.message.getText(), color = IntercomTheme.colors.primaryText)
            composerState.cta?.let { cta ->
                Row(
                    modifier = Modifier.clickable(onClick = onSendMessageClicked).padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(painterResource(cta.icon), null, Modifier.size(16.dp), IntercomTheme.colors.actionContrastWhite)
                    Text(text = cta.text.getText(), color = IntercomTheme.colors.actionContrastWhite)
                }
            }
        }
    }
}

@Composable
fun HomeItem(@DrawableRes leadingIcon: Int, label: String, badge: String?, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(painterResource(leadingIcon), null, Modifier.size(16.dp), IntercomTheme.colors.actionContrastWhite)
        Text(text = label, color = IntercomTheme.colors.primaryText, modifier = Modifier.weight(1f))
        badge?.let {
            Text(text = it, color = Color.White, modifier = Modifier.clip(CircleShape).background(Color(0xFFE53935)).padding(horizontal = 6.dp))
        }
    }
}
