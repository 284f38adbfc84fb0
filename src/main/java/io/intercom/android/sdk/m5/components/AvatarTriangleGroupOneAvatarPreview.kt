/*
 * Renders AvatarTriangleGroup with a single avatar, the smallest list among the triangle previews.
 */
package io.intercom.android.sdk.m5.components

import androidx.compose.runtime.Composable
import io.intercom.android.sdk.m5.components.avatar.AvatarWrapper
import io.intercom.android.sdk.models.Avatar

@Composable
internal fun AvatarTriangleGroupOneAvatarPreview() {
    AvatarTriangleGroup(
        avatars = listOf(
            AvatarWrapper(Avatar.create("", "SK")),
        )
    )
}
