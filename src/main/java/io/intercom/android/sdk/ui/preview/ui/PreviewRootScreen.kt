/*
 * Shows attached files full-screen on black, with a top action bar, a horizontal pager and, when
 * needed, a bottom bar. All UI reads the state flow of PreviewViewModel. The pager reports its
 * current page back to the view model, and the delete and download actions use state.currentPage
 * to pick their file. Saving asks for storage permission first on Android 9 and below and saves
 * directly on newer versions. Send always hands every file URI to the caller.
 */
package io.intercom.android.sdk.ui.preview.ui

import android.Manifest
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.lifecycle.viewmodel.compose.viewModel
import io.intercom.android.sdk.ui.IntercomPreviews
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewArgs
import io.intercom.android.sdk.ui.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.ui.preview.viewmodel.PreviewViewModel
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * The default view model is built by PreviewViewModel.factory from previewArgs and stored under a
 * randomly generated key.
 */
@Composable
fun PreviewRootScreen(
    modifier: Modifier = Modifier,
    previewArgs: IntercomPreviewArgs,
    viewModel: PreviewViewModel = viewModel(
        key = UUID.randomUUID().toString(),
        factory = PreviewViewModel.factory(previewArgs),
    ),
    onBackCLick: () -> Unit,
    onDeleteClick: (IntercomPreviewFile) -> Unit,
    onSendClick: (List<Uri>) -> Unit,
) {
    val context = LocalContext.current
    // Reading .value here subscribes this composition to the flow, so each new state emission
    // recomposes the screen.
    val state = viewModel.state.collectAsState().value
    val scope = rememberCoroutineScope()

    // The page count is a lambda reading the current file list, so the pager follows changes to
    // it; an empty list gives zero pages.
    val pagerState = rememberPagerState(
        initialPage = state.currentPage,
        pageCount = { state.files.size },
    )

    // The callback runs after the permission dialog closes. If permission is granted it saves the
    // file on the current page, and if denied it shows the caller-supplied permissionDeniedText as
    // a long toast.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        if (granted) {
            viewModel.saveFile(state.files[state.currentPage], context)
        } else {
            Toast.makeText(context, previewArgs.downloadState.permissionDeniedText, Toast.LENGTH_LONG).show()
        }
    }

    // The key is constant, so this collector starts once and survives recompositions. snapshotFlow
    // emits the starting page and then each change, keeping the view model's currentPage in step
    // with swipes.
    LaunchedEffect("Page Navigation") {
        snapshotFlow { pagerState.currentPage }.collect {
            viewModel.onPageChanged(it)
        }
    }

    // Each side of the padding is set on its own, and start and end resolve through the layout
    // direction so they stay correct in right-to-left locales.
    Scaffold(
        modifier = modifier,
        containerColor = Color.Black,
        contentColor = Color.White,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(
                    start = padding.calculateStartPadding(LocalLayoutDirection.current),
                    end = padding.calculateEndPadding(LocalLayoutDirection.current),
                    top = padding.calculateTopPadding(),
                    bottom = padding.calculateBottomPadding(),
                )
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PreviewTopBar(
                onBackClick = onBackCLick,
                showDeleteAction = state.showDeleteAction,
                showSendAction = state.showSendAction,
                showDownloadAction = state.showDownloadAction,
                deleteAction = {
                    if (state.showDeleteAction) {
                        // This only runs when the delete action is enabled, so the caller gets the
                        // file that is currently shown.
                        onDeleteClick(state.files[state.currentPage])
                    }
                },
                sendAction = {
                    onSendClick(state.files.map { it.uri })
                },
                downloadAction = {
                    if (state.showDownloadAction) {
                        // Writing to shared storage needs the runtime permission only up to Android 9
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            // The result comes back in the permissionLauncher callback, which then
                            // does the save.
                            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            viewModel.saveFile(state.files[state.currentPage], context)
                        }
                    }
                },
            )

            // weight(1f) gives the pager all the height left between the top bar and the optional
            // bottom bar.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f),
            ) {
                PreviewPagerPage(state)
            }
            // For example, one file with a blank confirmation text hides the bar, while two files
            // show it whatever the text is.
            if (state.files.size > 1 || !state.confirmationText.isNullOrBlank()) {
                // scrollToPage suspends, so it is launched in the remembered scope. The page
                // change then reaches the view model through the snapshotFlow collector above.
                PreviewBottomBar(
                    modifier = Modifier,
                    state = state,
                    scrollToIndex = { scope.launch { pagerState.scrollToPage(it) } },
                    onSendClick = { onSendClick(state.files.map { it.uri }) },
                )
            }
        }
    }
}

@IntercomPreviews
@Composable
private fun PreviewRootScreenPreview() {
    // The preview uses an empty file list, so the pager has no pages to render.
    PreviewRootScreen(
        previewArgs = IntercomPreviewArgs(emptyList()),
        viewModel = PreviewViewModel(IntercomPreviewArgs(emptyList())),
        onBackCLick = { },
        onDeleteClick = { },
        onSendClick = { },
    )
}
