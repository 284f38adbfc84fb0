// Stand-in for the Intercom SDK's file preview parts: the top bar, a page and the bottom bar.
package io.intercom.android.sdk.ui.preview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewUiState

@Composable
fun PreviewTopBar(
    onBackClick: () -> Unit,
    showDeleteAction: Boolean,
    showSendAction: Boolean,
    showDownloadAction: Boolean,
    deleteAction: () -> Unit,
    sendAction: () -> Unit,
    downloadAction: () -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = onBackClick) { Text("Back") }
        Row {
            if (showDeleteAction) TextButton(onClick = deleteAction) { Text("Delete") }
            if (showDownloadAction) TextButton(onClick = downloadAction) { Text("Download") }
            if (showSendAction) TextButton(onClick = sendAction) { Text("Send") }
        }
    }
}

/**
 * This page shows only the current file's name, whereas the SDK's preview page draws the file's
 * content.
 */
@Composable
fun PreviewPagerPage(state: PreviewUiState) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        state.files.getOrNull(state.currentPage)?.let { Text(it.name) }
    }
}

@Composable
fun PreviewBottomBar(
    modifier: Modifier,
    state: PreviewUiState,
    scrollToIndex: (Int) -> Unit,
    onSendClick: () -> Unit,
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (state.files.size > 1) {
            state.files.forEachIndexed { index, file -> TextButton(onClick = { scrollToIndex(index) }) { Text(file.name) } }
        }
        state.confirmationText?.takeIf { it.isNotBlank() }?.let { TextButton(onClick = onSendClick) { Text(it) } }
    }
}
