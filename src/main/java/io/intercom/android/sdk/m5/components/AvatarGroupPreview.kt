/*
 * Renders AvatarGroup with three avatars, none given a shape argument. It is the uniform
 * counterpart to the mixed-shapes preview, so the two differ only in AvatarShape.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun AvatarGroupPreview() {
    AvatarGroup(
        avatars = listOf(
            AvatarWrapper(Avatar.create("", "SK")),
            AvatarWrapper(Avatar.create("", "RS")),
            AvatarWrapper(Avatar.create("", "VR")),
        )
    )
}
