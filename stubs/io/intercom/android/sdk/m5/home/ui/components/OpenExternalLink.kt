// Stand-in for the Intercom SDK's link opener.
package io.intercom.android.sdk.m5.home.ui.components

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.intercom.android.sdk.m5.home.data.Link

/** Opens the link's URL in the app that views it; a link without a URL opens nothing. */
fun openExternalLink(link: Link, context: Context) {
    val url = link.url?.takeIf { it.isNotBlank() } ?: return
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
