// Stand-in for the Intercom SDK's models: only what the app's Intercom files call.
package io.intercom.android.sdk.models

import io.intercom.android.sdk.m5.components.avatar.AvatarShape

data class Avatar(val imageUrl: String, val initials: String, val shape: AvatarShape) {
    companion object {
        fun create(imageUrl: String, initials: String, shape: AvatarShape = AvatarShape.CIRCLE) =
            Avatar(imageUrl, initials, shape)
    }
}

enum class AiMood { THINKING }

data class Conversation(val id: String)
