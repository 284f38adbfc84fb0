/*
 * Supplies the OK label for the upload size limit dialog's confirm button, drawn in the theme's
 * white contrast colour and semibold type.
 */
package io.intercom.android.sdk.m5.conversation.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.intercom.android.sdk.R
import io.intercom.android.sdk.ui.theme.IntercomTheme

internal object UploadSizeLimitDialogConfirmButtonText {
    @Composable
    operator fun RowScope.invoke() {
        Text(
            text = stringResource(id = R.string.intercom_ok),
            color = IntercomTheme.colors.actionContrastWhite,
            style = IntercomTheme.typography.type04SemiBold
        )
    }
}
