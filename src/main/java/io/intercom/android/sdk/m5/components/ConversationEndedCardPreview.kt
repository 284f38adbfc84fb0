/*
 * Renders ConversationEndedCard from a ConversationEnded composer state that carries only the
 * resource-backed ended message. It gives no call-to-action and no onSendMessageClicked argument.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.ui.common.StringProvider

@Composable
internal fun ConversationEndedCardPreview() {
    ConversationEndedCard(
        composerState = ComposerState.ConversationEnded(
            message = StringProvider.StringRes(R.string.intercom_conversation_has_ended),
        )
    )
}
