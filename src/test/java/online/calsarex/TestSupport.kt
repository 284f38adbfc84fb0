package online.calsarex

import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.Base64
import kotlin.random.Random
import android.view.ViewGroup
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import apiserver.ApiServer
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import io.intercom.android.sdk.Intercom
import online.calsarex.client.android.Application
import org.robolectric.Shadows.shadowOf

/** The API stand-in for the whole test run; the remote-config stand-in hands its URL to the app. */
object Stand {
    /**
     * Started once per test JVM, on first use. The property is set before any remote-config fetch
     * can read it.
     */
    val server: ApiServer by lazy {
        ApiServer().start().also { System.setProperty("remoteconfig.api_base_url", it.url) }
    }
}

/**
 * Runs the main looper, moving its clock on by [step] each round, until [condition] holds, while the
 * app's background work goes on.
 */
fun settle(step: Duration = Duration.ofMillis(20), timeoutMs: Long = 10_000, condition: () -> Boolean) {
    // The timeout is in wall-clock time, because idleFor moves only Robolectric's clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // Checked after each round, so settle { true } runs exactly one round.
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Timed out waiting" }
        // Gives the app's background threads real time to run between rounds.
        Thread.sleep(10)
    }
}

/** Waits for the app's start to finish and for the remote config to point it at the API stand-in. */
fun startedApp(): Application {
    val server = Stand.server
    val app = Application.get()
    // The device id reaching the SDK marks the end of the app's start.
    settle { Intercom.client().userAttributes.containsKey("x_device_id") }
    Firebase.remoteConfig.fetchAndActivate()
    // apiUrl can throw before the config arrives; that counts as not ready yet.
    settle { runCatching { app.apiUrl }.getOrNull() == server.url }
    return app
}

/**
 * Writes the app's settings before a lazily created Application starts, as a previous run of the
 * app left them; a test that calls it runs with @LazyApplication(LazyLoad.ON).
 */
fun storeSettings(vararg values: Preferences.Pair<*>) {
    // This directory must be the one Robolectric gives the app's package, or the app never reads
    // the file.
    val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("online.calsarex.client.android-dataDir")
    val job = Job()
    // A separate job lets the store be cancelled once written. Two DataStores active on one file
    // in one process make DataStore throw.
    val store = PreferenceDataStoreFactory.create(scope = CoroutineScope(Dispatchers.IO + job)) {
        dataDir.resolve("files/datastore/settings.preferences_pb").toFile()
    }
    runBlocking {
        store.edit { it.putAll(*values) }
        job.cancelAndJoin()
    }
}

/** The views of type [T] in this view's tree, depth first. */
inline fun <reified T : View> View.findAll(): List<T> = descendants().filterIsInstance<T>()

/**
 * Throws NoSuchElementException when the tree has no view of type T.
 */
inline fun <reified T : View> View.find(): T = findAll<T>().first()

/**
 * The view itself comes first, then each child's tree in child order.
 */
fun View.descendants(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

/**
 * 32 random bytes encode to 44 Base64 characters, the size of a WireGuard key.
 */
private fun key() = Base64.getEncoder().encodeToString(Random.nextBytes(32))

/** An AmneziaWG config text as the server sends it, with fresh keys. */
fun awgConfig(jc: Int = 4) = """
    [Interface]
    PrivateKey = ${key()}
    Address = 10.8.0.2/32
    DNS = 1.1.1.1
    Jc = $jc
    Jmin = 40
    Jmax = 70
    S1 = 20
    S2 = 30
    H1 = 1234567
    H2 = 2345678
    H3 = 3456789
    H4 = 4567890

    [Peer]
    PublicKey = ${key()}
    AllowedIPs = 0.0.0.0/0
    Endpoint = vpn.example:51820
""".trimIndent()

/** Signs [email] in at the API stand-in, as the app's sign-in does, and returns its login data. */
fun serverAccount(email: String): Application.LoginData {
    val client = OkHttpClient()
    val api = "${Stand.server.url}/api/v1"
    // Requesting the verification makes the server create the code read on the next line.
    client.newCall(okhttp3.Request.Builder().url("$api/auth/request_email_verification/?reason=mobile_request&email=$email").build()).execute().close()
    val body = """{"email":"$email","otp_code":"${Stand.server.codeFor(email)}"}""".toRequestBody()
    val answer = client.newCall(okhttp3.Request.Builder().url("$api/mobile_request").post(body).build()).execute().body!!.string()
    // The login data sits at data.request in the answer; a missing key makes !! throw.
    return Application.LoginData.parseFrom(Json.parseToJsonElement(answer).jsonObject["data"]!!.jsonObject["request"]!!.jsonObject)
}
