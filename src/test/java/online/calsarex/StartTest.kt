/*
 * Checks how the Application starts in three cases: fresh with no account, from an account left in
 * the preferences DataStore, and when the first update check fails. The last two tests use
 * LazyApplication, so that settings or a system property can be prepared before
 * ApplicationProvider.getApplicationContext creates the Application. startedApp then waits until
 * the start is done and apiUrl points at Stand.server.
 */
package online.calsarex

import android.view.View
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import io.intercom.android.sdk.Intercom
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import online.calsarex.client.android.Application
import online.calsarex.client.android.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun startsLoggedOut() {
        val app = startedApp()
        assertEquals(null, app.loginData.get())
        // Even when logged out, the app registers an Intercom user carrying the device id. The
        // Firebase installation id arrives later, so it is waited for before it is compared.
        assertEquals(true, Intercom.client().isUserLoggedIn)
        assertEquals(app.deviceId, Intercom.client().userAttributes["x_device_id"])
        settle { Intercom.client().userAttributes.containsKey("firebase_installation_id") }
        assertEquals(app.firebaseInstallationId, Intercom.client().userAttributes["firebase_installation_id"])
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                assertEquals(View.VISIBLE, it.binding.vLoginButton.visibility)
                assertEquals(true, it.binding.vOpenSupportChatButton.isShown)
                assertEquals(false, it.binding.vEmail.isShown)
            }
        }
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    fun startsLoggedInFromStoredAccount() {
        val stored = Application.LoginData(4102444800, "http://pay.example/x", "req-1", "trial")
        // The settings are written before the Application exists. getApplicationContext on the
        // next line creates it, and at start it must read the stored account and email.
        storeSettings(Application.loginDataKey to Json.encodeToString(stored), Application.emailKey to "user@example.com")
        ApplicationProvider.getApplicationContext<Application>()
        val app = startedApp()
        assertEquals(stored, app.loginData.get())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity {
                assertEquals(false, it.binding.vLoginButton.isShown)
                // The email text is filled in asynchronously, so the test waits until it is not
                // empty.
                settle { it.binding.vEmail.text.isNotEmpty() }
                assertEquals("user@example.com", it.binding.vEmail.text.toString())
            }
        }
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    fun keepsWorkingAfterTheUpdateCheckFailsAtStart() {
        // With no remote config fetched yet, the start's update check goes to the built-in host,
        // which no network reaches.
        System.clearProperty("remoteconfig.api_base_url")
        try {
            Firebase.remoteConfig.fetchAndActivate()
            ApplicationProvider.getApplicationContext<Application>()
            // The failure shows only as a log line under this tag. The test passes as long as
            // startedApp still succeeds after it.
            settle { ShadowLog.getLogsForTag("AmneziaWG/Application").any { "HTTP FAILED" in it.msg } }
        } finally {
            // The property is restored in finally even if the wait times out, because startedApp
            // and later tests need remote config to point at Stand.server.
            System.setProperty("remoteconfig.api_base_url", Stand.server.url)
        }
        // The remote config's URL reaches the app only through the app-wide scope.
        startedApp()
    }
}
