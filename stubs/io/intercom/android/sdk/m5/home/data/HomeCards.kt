// Stand-in for the Intercom SDK's home screen cards: only what the app's Intercom files call.
package io.intercom.android.sdk.m5.home.data

sealed class HomeCards {
    data class HomeExternalLinkData(val cardTitle: String?, val links: List<Link>) : HomeCards()

    data class HomeSpacesData(val spaceItems: List<SpaceItem>) : HomeCards()
}

data class Link(val label: String, val type: String, val url: String?)

enum class SpaceItemType { MESSAGES, HELP, TICKETS }

data class SpaceItem(val type: SpaceItemType, val label: String, val badge: Int? = null)
