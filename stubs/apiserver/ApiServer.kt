// Stand-in for the app's API server (/api/v1/...), which can't be had: a small working server on
// 127.0.0.1 that keeps e-mail codes, requests and configs in memory. Its payment page is a billing
// stand-in: a request stays unpaid unless a test's own call to markPaid pays it.
package apiserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ApiServer(var newestVersion: String = "0.1.3-debug", private val trial: Duration = Duration.ofDays(3)) {
    private class Request(val email: String, val id: String, var paidUntil: Instant, var paid: Boolean = false, var config: String? = null)

    private val random = SecureRandom()
    private val codes = HashMap<String, String>()
    private val requests = HashMap<String, Request>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            runCatching { synchronized(this) { route(exchange) } }.onFailure {
                answer(exchange, 500, "text/plain", it.toString())
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The last code "sent" to [email]; it is also printed to the server's log. */
    fun codeFor(email: String): String? = synchronized(this) { codes[email.lowercase()] }

    /** The billing stand-in's only way to pay: a test's own call. */
    fun markPaid(publicRequestId: String) = synchronized(this) {
        requests.getValue(publicRequestId).apply { paid = true; paidUntil = Instant.now().plus(Duration.ofDays(30)) }
        Unit
    }

    private fun route(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removeSuffix("/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        when {
            path == "/api/v1/auth/request_email_verification" -> {
                val email = query["email"].orEmpty().lowercase()
                if (query["reason"] != "mobile_request" || !Regex("[^@\\s]+@[^@\\s]+").matches(email)) {
                    return error(exchange, "invalid_reason_or_email")
                }
                val code = "%06d".format(random.nextInt(1_000_000))
                codes[email] = code
                println("ApiServer: code for $email is $code")
                ok(exchange, buildJsonObject { })
            }
            path == "/api/v1/mobile_request" && exchange.requestMethod == "POST" -> {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val email = body["email"]!!.jsonPrimitive.content.lowercase()
                if (codes[email] == null || codes[email] != body["otp_code"]?.jsonPrimitive?.content) {
                    return error(exchange, "invalid_otp")
                }
                codes.remove(email)
                val request = requests.values.firstOrNull { it.email == email }
                    ?: Request(email, UUID.randomUUID().toString(), Instant.now().plus(trial)).also { requests[it.id] = it }
                ok(exchange, buildJsonObject { put("request", describe(request)) })
            }
            path == "/api/v1/mobile_request" -> {
                val request = requests[query["public_request_id"]] ?: return error(exchange, "not_found")
                ok(exchange, buildJsonObject { put("request", describe(request)) })
            }
            path == "/api/v1/wg_keys/download_mobile_request_key" -> {
                val request = requests[query["public_request_id"]] ?: return error(exchange, "not_found")
                if (status(request) == "blocked") return error(exchange, "blocked", 403)
                answer(exchange, 200, "text/plain", request.config ?: newConfig().also { request.config = it })
            }
            path == "/api/v1/check_update" -> {
                if (compareVersions(query["version"].orEmpty(), newestVersion) < 0) {
                    error(exchange, "app_update_required", 200, buildJsonObject { put("app_update_link", "$url/download/app-$newestVersion.apk") })
                } else ok(exchange, buildJsonObject { })
            }
            path.startsWith("/pay/") -> {
                val request = requests[path.removePrefix("/pay/")] ?: return answer(exchange, 404, "text/plain", "No such request")
                answer(exchange, 200, "text/html", "<html><body><h1>Subscription for ${request.email}</h1>" +
                    "<p>Status: ${status(request)}</p><a href=\"/\">Back to the site</a> " +
                    "<a href=\"calsarex://payment-success\">Back to the app</a></body></html>")
            }
            path.isEmpty() -> answer(exchange, 200, "text/html", "<html><body><h1>VPN</h1></body></html>")
            else -> answer(exchange, 404, "text/plain", "Not found")
        }
    }

    private fun status(request: Request) = when {
        request.paid -> "paid"
        Instant.now().isBefore(request.paidUntil) -> "trial"
        else -> "blocked"
    }

    private fun describe(request: Request) = buildJsonObject {
        put("paid_until", request.paidUntil.toString())
        put("payment_link", "$url/pay/${request.id}")
        put("public_request_id", request.id)
        put("simplified_status", status(request))
    }

    private fun key() = Base64.getEncoder().encodeToString(ByteArray(32).also { random.nextBytes(it) })

    private fun newConfig(): String {
        val jmin = 40 + random.nextInt(20)
        return """
            [Interface]
            PrivateKey = ${key()}
            Address = 10.8.${random.nextInt(250)}.${2 + random.nextInt(250)}/32
            DNS = 1.1.1.1
            Jc = ${3 + random.nextInt(8)}
            Jmin = $jmin
            Jmax = ${jmin + 100 + random.nextInt(500)}
            S1 = ${15 + random.nextInt(100)}
            S2 = ${15 + random.nextInt(100)}
            H1 = ${5 + random.nextInt(Int.MAX_VALUE - 5)}
            H2 = ${5 + random.nextInt(Int.MAX_VALUE - 5)}
            H3 = ${5 + random.nextInt(Int.MAX_VALUE - 5)}
            H4 = ${5 + random.nextInt(Int.MAX_VALUE - 5)}

            [Peer]
            PublicKey = ${key()}
            AllowedIPs = 0.0.0.0/0, ::/0
            Endpoint = vpn.example:51820
            PersistentKeepalive = 25
        """.trimIndent() + "\n"
    }

    private fun ok(exchange: HttpExchange, data: JsonObject) =
        json(exchange, 200, buildJsonObject { put("error", JsonNull); put("data", data) })

    private fun error(exchange: HttpExchange, code: String, status: Int = 200, data: JsonElement = JsonNull) =
        json(exchange, status, buildJsonObject { put("error", buildJsonObject { put("code", code) }); put("data", data) })

    private fun json(exchange: HttpExchange, status: Int, body: JsonObject) = answer(exchange, status, "application/json", body.toString())

    private fun answer(exchange: HttpExchange, status: Int, type: String, body: String) {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "$type; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Compares the dotted numbers before any "-suffix": negative when [a] is older than [b]. */
        fun compareVersions(a: String, b: String): Int {
            val x = a.substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
            val y = b.substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
            for (i in 0 until maxOf(x.size, y.size)) {
                val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
                if (c != 0) return c
            }
            return 0
        }
    }
}
