// Stand-in for the Intercom SDK's home header: the greeting and intro texts.
package io.intercom.android.sdk.m5.home.ui.header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.intercom.android.sdk.m5.home.states.HomeUiState

@Composable
fun HomeContentHeader(modifier: Modifier, contentHeader: HomeUiState.Content.ContentHeader, topPadding: Dp) {
    Column(modifier = modifier.padding(top = topPadding, start = 16.dp, end = 16.dp, bottom = 16.dp)) {
        Text(text = contentHeader.greeting, fontSize = 28.sp)
        Text(text = contentHeader.intro, fontSize = 20.sp)
    }
}
