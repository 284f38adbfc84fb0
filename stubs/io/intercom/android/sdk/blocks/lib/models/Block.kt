// Stand-in for the Intercom SDK's message blocks: only what the app's Intercom files call.
package io.intercom.android.sdk.blocks.lib.models

class TicketType(val id: Int, val name: String, val emoji: String, val attributes: List<Any>, val archived: Boolean)

class Block private constructor(
    val type: String?,
    val text: String?,
    val title: String?,
    val ticketTypeTitle: String?,
    val ticketType: TicketType,
) {
    class Builder {
        private var type: String? = null
        private var text: String? = null
        private var title: String? = null
        private var ticketTypeTitle: String? = null
        private var ticketType: TicketType? = null

        fun withType(type: String) = apply { this.type = type }
        fun withText(text: String) = apply { this.text = text }
        fun withTitle(title: String) = apply { this.title = title }
        fun withTicketTypeTitle(title: String) = apply { ticketTypeTitle = title }
        fun withTicketType(ticketType: TicketType) = apply { this.ticketType = ticketType }

        fun build() = Block(type, text, title, ticketTypeTitle, checkNotNull(ticketType) { "A block needs a ticket type" })
    }
}
