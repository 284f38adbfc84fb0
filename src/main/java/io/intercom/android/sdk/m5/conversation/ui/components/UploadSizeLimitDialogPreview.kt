/*
 * Shows the upload size limit dialog with a fixed sample title and description for previewing.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.runtime.Composable

internal object UploadSizeLimitDialogPreview {
    @Composable
    operator fun invoke() {
        UploadSizeLimitDialog(
            title = "Couldn't send",
            description = "Can't send files over 100MB"
        )
    }
}
