// Stand-in for the Intercom SDK's theme: the colours and text styles the app's Intercom files read.
package io.intercom.android.sdk.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

class IntercomColors(val actionContrastWhite: Color, val primaryText: Color)

class IntercomTypography(val type04: TextStyle, val type04SemiBold: TextStyle)

object IntercomTheme {
    val colors = IntercomColors(actionContrastWhite = Color(0xFF334BFA), primaryText = Color(0xFF1A1A1A))
    val typography = IntercomTypography(
        type04 = TextStyle(fontSize = 14.sp),
        type04SemiBold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold),
    )
}

@Composable
fun IntercomTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
