// Stand-in for the Intercom SDK's common UI: texts from resources or plain strings, a card and a divider.
package io.intercom.android.sdk.ui.common

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

sealed class StringProvider {
    data class StringRes(@androidx.annotation.StringRes val id: Int) : StringProvider()

    data class ActualString(val text: String) : StringProvider()

    @Composable
    fun getText(): String = when (this) {
        is StringRes -> stringResource(id)
        is ActualString -> text
    }
}

@Composable
fun IntercomCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Card(modifier = modifier, colors = CardDefaults.cardColors(containerColor = Color.White), content = content)
}

@Composable
fun IntercomDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier = modifier.testTag("IntercomDivider"), color = Color(0xFFE0E0E0))
}
