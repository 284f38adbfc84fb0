/*
 * Renders ConversationEndedCard with a call-to-action. The ConversationEnded state adds a
 * ConversationEndedCta holding text and a drawable icon, and an empty lambda handles clicks.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.conversation.states.ComposerState
import io.intercom.android.sdk.ui.common.StringProvider

@Composable
internal fun ConversationEndedCardWithCtaPreview() {
    ConversationEndedCard(
        onSendMessageClicked = { },
        composerState = ComposerState.ConversationEnded(
            message = StringProvider.StringRes(R.string.intercom_conversation_has_ended),
            cta = ComposerState.ConversationEnded.ConversationEndedCta(
                text = StringProvider.ActualString("Send a message"),
                icon = R.drawable.intercom_send_message_icon
            )
        )
    )
}
