/*
 * Renders AvatarTriangleGroup with three avatars, the largest list among the triangle previews.
 * Each Avatar is wrapped in AvatarWrapper before it is passed in.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun AvatarTriangleGroupThreeAvatarsPreview() {
    AvatarTriangleGroup(
        avatars = listOf(
            AvatarWrapper(Avatar.create("", "SK")),
            AvatarWrapper(Avatar.create("", "RS")),
            AvatarWrapper(Avatar.create("", "VR")),
        )
    )
}
