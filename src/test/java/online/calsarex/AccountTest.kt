/*
 * Robolectric tests of the account and update flows against Stand.server. They cover a stored
 * account refreshed on resume, an invalid remote API base URL, the link from checkForUpdate, and
 * the parsing rules of Api.handleErrors and LoginData.parseFrom. Tests that change the server or a
 * system property restore it in finally, so the tests that follow still see the defaults.
 */
package online.calsarex

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import java.time.Duration
import java.time.format.DateTimeParseException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import online.calsarex.api.Api
import online.calsarex.client.android.Application
import online.calsarex.client.android.BuildConfig
import online.calsarex.client.android.R
import online.calsarex.client.android.activity.MainActivity
import online.calsarex.client.common.checkForUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private fun json(text: String) = Json.parseToJsonElement(text).jsonObject

    /**
     * LazyLoad.ON delays creating the Application until getApplicationContext, so the settings
     * stored before that call are read at startup.
     */
    @Test
    @LazyApplication(LazyLoad.ON)
    fun storedAccountIsRefreshedOnResumeAndItsConfigBecomesTheTunnel() {
        val account = serverAccount("refresh@example.com")
        storeSettings(Application.loginDataKey to Json.encodeToString(account), Application.emailKey to "refresh@example.com")
        ApplicationProvider.getApplicationContext<Application>()
        val app = startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle { app.tunnel.get() != null }
            // The server now reports the account as paid; the resume that follows must pick this
            // up.
            Stand.server.markPaid(account.public_request_id)
            scenario.moveToState(Lifecycle.State.STARTED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            // Waits until the refreshed account is in memory.
            settle { app.loginData.get()?.simplified_status == "paid" }
            scenario.onActivity {
                // The status text must follow within 500 ms, and the button must switch to the
                // prolong label.
                settle(Duration.ofMillis(500)) { it.binding.vStatus.text == "Оплачено" }
                assertEquals(it.getString(R.string.button_prolong_subscription), it.binding.vBuySubscription.text)
            }
            // The refreshed account must also be written to the data store, as JSON that decodes
            // back to LoginData.
            settle {
                val stored = runBlocking { app.preferencesDataStore.data.first()[Application.loginDataKey] }
                Json.decodeFromString<Application.LoginData>(stored!!).simplified_status == "paid"
            }
        }
    }

    @Test
    fun remoteApiUrlMovesTheAppAndIsStored() {
        val app = startedApp()
        // On start, the app stores the server URL it began with.
        settle { runBlocking { app.preferencesDataStore.data.first()[Application.apiUrlKey] } == Stand.server.url }
        try {
            // A value that is not a URL must be ignored.
            System.setProperty("remoteconfig.api_base_url", "not a url")
            Firebase.remoteConfig.fetchAndActivate()
            // Lets the fetch settle before apiUrl is checked against the unchanged server URL.
            settle { true }
            assertEquals(Stand.server.url, app.apiUrl)
        } finally {
            // Puts the valid URL back for the tests that follow.
            System.setProperty("remoteconfig.api_base_url", Stand.server.url)
            Firebase.remoteConfig.fetchAndActivate()
        }
    }

    @Test
    fun outdatedVersionGetsTheUpdateLink() {
        val app = startedApp()
        // The running version is current, so there is no link.
        assertNull(runBlocking { checkForUpdate(BuildConfig.VERSION_NAME) })
        // A newer server version makes the running one outdated.
        Stand.server.newestVersion = "0.2.0"
        try {
            val link = runBlocking { checkForUpdate(BuildConfig.VERSION_NAME) }
            // The link is built from the server URL and the newest version, and handleErrors
            // stores it in app.updateLink as well.
            assertEquals("${Stand.server.url}/download/app-0.2.0.apk", link)
            assertEquals(link, app.updateLink.get())
        } finally {
            // Restores the current version so other tests see no update.
            Stand.server.newestVersion = BuildConfig.VERSION_NAME
        }
    }

    @Test
    fun handleErrorsReadsTheErrorField() {
        val app = Application.get()
        // No error key gives error_field_missing, a null error gives null, and an error without a
        // code gives unknown.
        assertEquals("error_field_missing", Api.handleErrors(json("""{"data":{}}""")))
        assertNull(Api.handleErrors(json("""{"error":null,"data":{}}""")))
        assertEquals("invalid_otp", Api.handleErrors(json("""{"error":{"code":"invalid_otp"}}""")))
        assertEquals("unknown", Api.handleErrors(json("""{"error":{"message":"no code"}}""")))
        assertEquals("app_update_required", Api.handleErrors(json("""{"error":{"code":"app_update_required"},"data":null}""")))
        // With data null, no link is stored.
        assertNull(app.updateLink.get())
        Api.handleErrors(json("""{"error":{"code":"app_update_required"},"data":{"app_update_link":"http://apk.example/a.apk"}}"""))
        assertEquals("http://apk.example/a.apk", app.updateLink.get())
    }

    @Test
    fun loginDataParseFromRejectsMalformedAnswers() {
        val good = """"payment_link":"http://pay.example","public_request_id":"r","simplified_status":"trial""""
        // A null paid_until becomes 0, and an ISO instant becomes its epoch seconds.
        assertEquals(0L, Application.LoginData.parseFrom(json("""{"paid_until":null,$good}""")).paid_until)
        assertEquals(1704067200L, Application.LoginData.parseFrom(json("""{"paid_until":"2024-01-01T00:00:00Z",$good}""")).paid_until)
        // An object paid_until, a string that is not an instant, a missing payment_link and an
        // array payment_link each fail with the exception shown.
        assertThrows(RuntimeException::class.java) { Application.LoginData.parseFrom(json("""{"paid_until":{},$good}""")) }
        assertThrows(DateTimeParseException::class.java) { Application.LoginData.parseFrom(json("""{"paid_until":"tomorrow",$good}""")) }
        assertThrows(NullPointerException::class.java) {
            Application.LoginData.parseFrom(json("""{"paid_until":null,"public_request_id":"r","simplified_status":"trial"}"""))
        }
        assertThrows(IllegalArgumentException::class.java) {
            Application.LoginData.parseFrom(json("""{"paid_until":null,"payment_link":[],"public_request_id":"r","simplified_status":"trial"}"""))
        }
    }
}
