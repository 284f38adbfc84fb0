/*
 * Renders two typing indicators in a column for preview: one for a human admin, and one for an AI
 * agent whose header text cycles through four status strings. The cycling uses state held here: a
 * launched effect gets the message list and the index setter, and each index change recomposes the
 * AI indicator with a new string.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp

import io.intercom.android.sdk.R
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.m5.conversation.states.CurrentlyTypingState
import io.intercom.android.sdk.m5.conversation.states.TypingIndicatorType
import io.intercom.android.sdk.models.AiMood
import io.intercom.android.sdk.models.Avatar

internal object TypingIndicatorPreview {
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            // The index starts at 0 and must stay within 0 to 3, because messages[messageIndex]
            // below reads the list without a bounds check.
            val (messageIndex, setMessageIndex) = remember { mutableStateOf(0) }
            val messages = listOf(
                R.string.intercom_thinking,
                R.string.intercom_still_thinking,
                R.string.intercom_working_on_it,
                R.string.intercom_still_working_on_it
            )

            // A constant key starts this coroutine once when the column enters composition and
            // does not restart it on recomposition.
            LaunchedEffect("") {
                typingIndicatorEffect(messages, setMessageIndex)
            }

            TypingIndicator(
                typingIndicatorState = CurrentlyTypingState(
                    avatar = AvatarWrapper(
                        avatar = Avatar.create("", "SK"),
                        isAi = false,
                    ),
                    typingIndicatorType = TypingIndicatorType.ADMIN
                )
            )

            // Same avatar as above but flagged as AI with a thinking mood, so only this indicator
            // shows the cycling header text.
            TypingIndicator(
                typingIndicatorState = CurrentlyTypingState(
                    avatar = AvatarWrapper(
                        avatar = Avatar.create("", "SK"),
                        isAi = true,
                        aiMood = AiMood.THINKING,
                    ),
                    repliesHeaderText = messages[messageIndex],
                    TypingIndicatorType.ADMIN
                )
            )
        }
    }
}
