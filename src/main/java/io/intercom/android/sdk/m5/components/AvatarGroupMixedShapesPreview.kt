/*
 * Renders AvatarGroup with three avatars built from two-letter strings. The first omits a shape
 * argument, while the other two pass AvatarShape.SQUIRCLE, so mixed shapes appear side by side.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarShape
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun AvatarGroupMixedShapesPreview() {
    AvatarGroup(
        avatars = listOf(
            AvatarWrapper(Avatar.create("", "SK")),
            AvatarWrapper(Avatar.create("", "RS", AvatarShape.SQUIRCLE)),
            AvatarWrapper(Avatar.create("", "VR", AvatarShape.SQUIRCLE)),
        )
    )
}
