// Stand-in for the Intercom SDK's conversation states: only what the app's Intercom files call.
package io.intercom.android.sdk.m5.conversation.states

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.ui.common.StringProvider

sealed class ComposerState {
    data class ConversationEnded(val message: StringProvider, val cta: ConversationEndedCta? = null) : ComposerState() {
        data class ConversationEndedCta(val text: StringProvider, @DrawableRes val icon: Int)
    }
}

enum class TypingIndicatorType { ADMIN }

data class CurrentlyTypingState(
    val avatar: AvatarWrapper,
    @StringRes val repliesHeaderText: Int? = null,
    val typingIndicatorType: TypingIndicatorType,
)
