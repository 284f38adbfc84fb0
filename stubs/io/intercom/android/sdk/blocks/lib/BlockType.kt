// Stand-in for the Intercom SDK's block types: only what the app's Intercom files call.
package io.intercom.android.sdk.blocks.lib

enum class BlockType(val serializedName: String) { CREATETICKETCARD("createTicketCard") }
