// Stand-in for the Intercom SDK's home screen state: only what the app's Intercom files call.
package io.intercom.android.sdk.m5.home.states

import io.intercom.android.sdk.m5.home.data.HomeCards

sealed class HomeUiState {
    data object Loading : HomeUiState()

    data class Content(val header: ContentHeader, val cards: List<HomeCards>) : HomeUiState() {
        data class ContentHeader(val greeting: String, val intro: String, val closeButtonColor: CloseButtonColor) {
            data class CloseButtonColor(val backgroundColor: String, val backgroundOpacity: Float)
        }
    }
}
