// Stand-in for the Intercom SDK's file preview view model: the shown files, the current page and saving.
package io.intercom.android.sdk.ui.preview.viewmodel

import android.content.Context
import android.os.Environment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

data class PreviewUiState(
    val files: List<IntercomPreviewFile>,
    val currentPage: Int = 0,
    val showDeleteAction: Boolean = false,
    val showSendAction: Boolean = false,
    val showDownloadAction: Boolean = false,
    val confirmationText: String? = null,
)

class PreviewViewModel(args: IntercomPreviewArgs) : ViewModel() {
    private val _state = MutableStateFlow(
        PreviewUiState(
            files = args.files,
            showDeleteAction = args.deleteEnabled,
            showSendAction = args.sendEnabled,
            showDownloadAction = args.downloadState.enabled,
            confirmationText = args.confirmationText,
        )
    )
    val state: StateFlow<PreviewUiState> = _state

    fun onPageChanged(page: Int) {
        _state.update { it.copy(currentPage = page) }
    }

    /** Copies the file into the app's downloads folder and returns the copy. */
    fun saveFile(file: IntercomPreviewFile, context: Context): File {
        val target = File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), file.name)
        context.contentResolver.openInputStream(file.uri)!!.use { input ->
            target.outputStream().use { input.copyTo(it) }
        }
        return target
    }

    companion object {
        fun factory(args: IntercomPreviewArgs) = viewModelFactory { initializer { PreviewViewModel(args) } }
    }
}
