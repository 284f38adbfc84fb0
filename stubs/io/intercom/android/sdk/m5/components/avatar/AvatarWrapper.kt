// Stand-in for the Intercom SDK's avatar types: only what the app's Intercom files call.
package io.intercom.android.sdk.m5.components.avatar

import io.intercom.android.sdk.models.AiMood
import io.intercom.android.sdk.models.Avatar

enum class AvatarShape { CIRCLE, SQUIRCLE }

data class AvatarWrapper(val avatar: Avatar, val isAi: Boolean = false, val aiMood: AiMood? = null)
