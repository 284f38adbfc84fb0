// Stand-in for the Intercom SDK's typing indicator and upload-size dialog, in the plainest Compose.
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.intercom.android.sdk.m5.components.AvatarIcon
import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState
import io.intercom.android.sdk.ui.theme.IntercomTheme
import kotlinx.coroutines.delay

@Composable
fun TypingIndicator(typingIndicatorState: CurrentlyTypingState, modifier: Modifier = Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Bottom) {
        AvatarIcon(typingIndicatorState.avatar.avatar)
        Column {
            typingIndicatorState.repliesHeaderText?.let {
                Text(text = stringResource(it), style = IntercomTheme.typography.type04SemiBold)
            }
            Text(text = "•••", color = IntercomTheme.colors.primaryText)
        }
    }
}

/** Moves the header on through [messages], one step every few seconds, ending on the last. */
suspend fun typingIndicatorEffect(messages: List<Int>, setMessageIndex: (Int) -> Unit) {
    for (index in 1 until messages.size) {
        delay(3000)
        setMessageIndex(index)
    }
}

@Composable
fun UploadSizeLimitDialog(title: String, description: String, onDismiss: () -> Unit = {}) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { UploadSizeLimitDialogConfirmButtonText.run { invoke() } } },
        title = { Text(text = title) },
        text = { Text(text = description) },
    )
}
