// Stand-in for the Intercom SDK's file preview arguments: only what the app's Intercom files call.
package io.intercom.android.sdk.ui.preview.data

import android.net.Uri

data class IntercomPreviewFile(val uri: Uri, val name: String = uri.lastPathSegment.orEmpty())

data class DownloadState(val enabled: Boolean = false, val permissionDeniedText: String = "")

data class IntercomPreviewArgs(
    val files: List<IntercomPreviewFile>,
    val confirmationText: String? = null,
    val deleteEnabled: Boolean = false,
    val sendEnabled: Boolean = false,
    val downloadState: DownloadState = DownloadState(),
)
