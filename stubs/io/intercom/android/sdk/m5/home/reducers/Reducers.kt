// Stand-in for the Intercom SDK's home reducers: the badge text of a home item.
package io.intercom.android.sdk.m5.home.reducers

/** No badge for no unread items; counts above nine show as "9+". */
fun reduceHomeItemBadge(count: Int?): String? = when {
    count == null || count <= 0 -> null
    count > 9 -> "9+"
    else -> count.toString()
}
