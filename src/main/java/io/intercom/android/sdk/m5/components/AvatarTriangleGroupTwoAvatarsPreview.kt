/*
 * Renders AvatarTriangleGroup with two avatars, the case between the one- and three-avatar
 * previews. It reuses the first two entries of the three-avatar list.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun AvatarTriangleGroupTwoAvatarsPreview() {
    AvatarTriangleGroup(
        avatars = listOf(
            AvatarWrapper(Avatar.create("", "SK")),
            AvatarWrapper(Avatar.create("", "RS")),
        )
    )
}
