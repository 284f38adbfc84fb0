// Stand-in for the AmneziaWG library's Config (the library is not served): a parser of the wg-quick
// text with AmneziaWG's keys, and its writer back to that text.
package org.amnezia.awg.config

import java.io.BufferedReader
import java.util.Base64

/**
 * Each section is kept as a map from key to raw text, unlike the library's Config, which parses
 * sections into typed interface and peer objects.
 */
class Config private constructor(
    val interfaze: Map<String, String>,
    val peers: List<Map<String, String>>,
) {
    class BadConfigException(message: String) : Exception(message)

    fun toAwgQuickString(): String = buildString {
        append("[Interface]\n")
        interfaze.forEach { (k, v) -> append("$k = $v\n") }
        peers.forEach { peer ->
            append("\n[Peer]\n")
            peer.forEach { (k, v) -> append("$k = $v\n") }
        }
    }

    override fun equals(other: Any?) = other is Config && other.interfaze == interfaze && other.peers == peers

    override fun hashCode() = interfaze.hashCode() * 31 + peers.hashCode()

    companion object {
        private enum class Kind { KEY, INT, UINT32, LIST, TEXT }

        private val INTERFACE_KEYS = mapOf(
            "PrivateKey" to Kind.KEY, "Address" to Kind.LIST, "DNS" to Kind.LIST, "ListenPort" to Kind.INT,
            "MTU" to Kind.INT, "ExcludedApplications" to Kind.LIST, "IncludedApplications" to Kind.LIST,
            "Jc" to Kind.INT, "Jmin" to Kind.INT, "Jmax" to Kind.INT, "S1" to Kind.INT, "S2" to Kind.INT,
            "H1" to Kind.UINT32, "H2" to Kind.UINT32, "H3" to Kind.UINT32, "H4" to Kind.UINT32,
        )
        private val PEER_KEYS = mapOf(
            "PublicKey" to Kind.KEY, "PresharedKey" to Kind.KEY, "AllowedIPs" to Kind.LIST,
            "Endpoint" to Kind.TEXT, "PersistentKeepalive" to Kind.INT,
        )

        @Throws(BadConfigException::class)
        fun parse(reader: BufferedReader): Config {
            var interfaze: MutableMap<String, String>? = null
            val peers = mutableListOf<MutableMap<String, String>>()
            var section: MutableMap<String, String>? = null
            var keys: Map<String, Kind> = emptyMap()
            reader.lineSequence().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }.forEach { line ->
                when {
                    line.equals("[Interface]", ignoreCase = true) -> {
                        if (interfaze != null) throw BadConfigException("More than one [Interface]")
                        section = LinkedHashMap<String, String>().also { interfaze = it }
                        keys = INTERFACE_KEYS
                    }
                    line.equals("[Peer]", ignoreCase = true) -> {
                        section = LinkedHashMap<String, String>().also { peers.add(it) }
                        keys = PEER_KEYS
                    }
                    line.startsWith("[") -> throw BadConfigException("Unknown section $line")
                    else -> {
                        val target = section ?: throw BadConfigException("Line outside a section: $line")
                        val eq = line.indexOf('=')
                        if (eq <= 0) throw BadConfigException("Not a key = value line: $line")
                        val key = keys.keys.firstOrNull { it.equals(line.substring(0, eq).trim(), ignoreCase = true) }
                            ?: throw BadConfigException("Unknown key in $line")
                        val value = line.substring(eq + 1).trim()
                        check(key, keys.getValue(key), value)
                        target[key] = if (key in target && keys[key] == Kind.LIST) target[key] + ", " + value else value
                    }
                }
            }
            val iface = interfaze ?: throw BadConfigException("No [Interface] section")
            if ("PrivateKey" !in iface) throw BadConfigException("[Interface] has no PrivateKey")
            peers.forEach { if ("PublicKey" !in it) throw BadConfigException("[Peer] has no PublicKey") }
            return Config(iface, peers)
        }

        private fun check(key: String, kind: Kind, value: String) {
            val ok = when (kind) {
                Kind.KEY -> runCatching { Base64.getDecoder().decode(value).size == 32 }.getOrDefault(false)
                Kind.INT -> value.toIntOrNull()?.let { it >= 0 } == true
                Kind.UINT32 -> value.toLongOrNull()?.let { it in 0..0xFFFFFFFFL } == true
                // Lists and endpoints only have to be non-empty here, whereas the library rejects
                // addresses, DNS servers, allowed IPs and endpoints that it cannot parse.
                Kind.LIST, Kind.TEXT -> value.isNotEmpty()
            }
            if (!ok) throw BadConfigException("Bad value for $key: $value")
        }
    }
}
