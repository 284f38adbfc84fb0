/*
 * Checks MainActivity's main screen by setting the account, email and config directly on the
 * Application's holders. signedIn does this with a real account created at Stand.server. The tests
 * walk each subscription status through three layout variants, and cover the payment browser with
 * its QR code and its closing on return to the server URL. They also cover account polling after
 * payment, logout confirmation, and the support button. Each check waits with settle, which
 * advances the main looper, because the app updates the screen and the tunnel asynchronously.
 */
package online.calsarex

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import io.intercom.android.sdk.Intercom
import io.nayuki.qrcodegen.QrCode
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.Application
import online.calsarex.client.android.R
import online.calsarex.client.android.activity.MainActivity
import online.calsarex.fragment.BrowserFragment
import online.calsarex.fragment.QRFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Passed to settle so that each round moves the main looper's clock on by a whole second. It
     * is used for waits on work the app schedules later rather than at once.
     */
    private val oneSecond = Duration.ofSeconds(1)

    /**
     * The toggle is a container view; its label and color are read from the first TextView inside
     * it.
     */
    private fun MainActivity.toggleText() = binding.vMainToggleButton.find<TextView>()

    /**
     * Sets loginData and then the email from a freshly created server account, so the activity
     * starts signed in. It returns the account as well, for its payment link and request id.
     */
    private fun signedIn(email: String): Pair<Application, Application.LoginData> {
        val app = startedApp()
        val account = serverAccount(email)
        app.loginData.set(account)
        app.email.set(email)
        return app to account
    }

    @Test
    fun mainScreenShowsTheAccountAndTunnelInItsThreeLayouts() {
        val app = startedApp()
        // Expiry in epoch seconds, three days and one minute from now. The extra minute keeps the
        // remaining time from rounding down to 2 days, so the label reads "3 дней".
        val inThreeDays = System.currentTimeMillis() / 1000 + Duration.ofDays(3).seconds + 60
        // Each qualifier set should inflate a different layout. The generated binding's simpleName
        // shows which layout was used.
        for ((qualifiers, layout) in listOf("" to "AltMainActivityBindingImpl", "+land" to "AltMainActivityBindingLandImpl",
                "+port-television" to "AltMainActivityBindingTelevisionImpl")) {
            // A "+" prefix adds to the current qualifiers. The empty case is skipped so that the
            // default configuration is tested first.
            if (qualifiers.isNotEmpty()) RuntimeEnvironment.setQualifiers(qualifiers)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity { a ->
                    assertEquals(layout, a.binding.javaClass.simpleName)
                    app.email.set("layout@example.com")
                    for ((status, text) in listOf("trial" to "Пробный", "paid" to "Оплачено", "blocked" to "Заблокировано")) {
                        // A fresh config is set for every status because the blocked case ends
                        // with the tunnel removed, and the next status needs one again.
                        app.wgConfig.set(awgConfig())
                        settle { app.tunnel.get() != null }
                        app.loginData.set(Application.LoginData(inThreeDays, "http://pay.example", "r", status))
                        settle(oneSecond) { a.binding.vStatus.text == text }
                        assertEquals("layout@example.com", a.binding.vEmail.text.toString())
                        // Only a paid account is offered prolonging; trial and blocked accounts
                        // are both offered buying.
                        val buy = if (status == "paid") R.string.button_prolong_subscription else R.string.button_buy_subscription
                        assertEquals(a.getString(buy), a.binding.vBuySubscription.text)
                        if (status == "blocked") {
                            // A blocked account loses its config, and so its tunnel.
                            settle(oneSecond) { app.tunnel.get() == null && a.toggleText().text == a.getString(R.string.button_disabled) }
                            assertEquals(View.GONE, a.binding.vTimeLeft.visibility)
                        } else {
                            assertEquals("3 дней", a.binding.vTimeLeft.text.toString())
                            settle { a.toggleText().text == a.getString(R.string.button_connect) }
                        }
                        // In every status the toggle keeps the disabled color, since no tunnel is
                        // brought up in this test.
                        assertEquals(a.getColor(R.color.main_button_disabled), a.toggleText().currentTextColor)
                    }
                }
            }
        }
    }

    @Test
    fun buyOpensThePaymentPageAndThePaidAccountGetsItsConfig() {
        val (app, account) = signedIn("buyer@example.com")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                settle { true }
                a.binding.vBuySubscription.performClick()
                // The browser is added under the tag "payment". Waiting for its view ensures that
                // the WebView exists before it is searched for.
                settle { a.supportFragmentManager.findFragmentByTag("payment")?.view != null }
                val browser = a.supportFragmentManager.findFragmentByTag("payment") as BrowserFragment
                val web = browser.requireView().find<WebView>()
                assertEquals(account.payment_link, shadowOf(web).lastLoadedUrl)

                browser.requireView().findViewById<View>(R.id.vOpenQR).performClick()
                settle { browser.childFragmentManager.fragments.any { it is QRFragment && it.view != null } }
                val qrView = browser.childFragmentManager.fragments.first { it is QRFragment }.requireView()
                val bitmap = (qrView.findViewById<ImageView>(R.id.vQR).drawable as BitmapDrawable).bitmap
                val qr = QrCode.encodeText(account.payment_link, QrCode.Ecc.MEDIUM)
                // The bitmap is one pixel per module with a two-pixel margin on each side. A
                // 25-module code gives a 29-pixel width, and module (x, y) sits at pixel (x + 2, y
                // + 2).
                assertEquals(qr.size + 4, bitmap.width)
                for (y in 0 until qr.size) for (x in 0 until qr.size) {
                    assertEquals(if (qr.getModule(x, y)) Color.BLACK else Color.WHITE, bitmap.getPixel(x + 2, y + 2))
                }

                // Navigation is simulated by feeding URLs to the WebView's client. A further page
                // of the payment site keeps the fragment, while the server's root URL closes it.
                val client = shadowOf(web).webViewClient
                client.doUpdateVisitedHistory(web, account.payment_link + "?step=2", false)
                settle { true }
                assertNotNull(a.supportFragmentManager.findFragmentByTag("payment"))
                client.doUpdateVisitedHistory(web, Stand.server.url + "/", false)
                settle { a.supportFragmentManager.findFragmentByTag("payment") == null }

                // markPaid changes the account on the server only. The app must notice it on its
                // own, which the log line confirms; the status then reads paid and a tunnel is
                // made.
                Stand.server.markPaid(account.public_request_id)
                settle(oneSecond) { ShadowLog.getLogsForTag("MainActivity").any { it.msg == "We're golden, update config" } }
                assertEquals("paid", app.loginData.get()!!.simplified_status)
                settle { app.tunnel.get() != null }
            }
        }
    }

    @Test
    fun paymentSuccessLinkStartsPollingTheAccount() {
        val (app, account) = signedIn("link@example.com")
        // The account is already paid before launch, so the polling started by the deep link finds
        // the paid status at once.
        Stand.server.markPaid(account.public_request_id)
        // setClass makes the deep link explicit, so it goes straight to MainActivity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calsarex://payment-success"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            settle(oneSecond) { ShadowLog.getLogsForTag("MainActivity").any { it.msg == "We're golden, update config" } }
            assertEquals("paid", app.loginData.get()!!.simplified_status)
        }
    }

    @Test
    fun logoutAsksAndOnlyYesClearsTheAccountAndTheTunnel() {
        val (app, _) = signedIn("leaving@example.com")
        // A tunnel is made first so that logout has one to remove.
        app.wgConfig.set(awgConfig())
        settle { app.tunnel.get() != null }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                a.binding.vLogoutButton.performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
                // One looper round after No is pressed, so any reaction to it would already have
                // happened before the assertions.
                settle { true }
                assertNotNull(app.loginData.get())
                assertNotNull(app.tunnel.get())

                a.binding.vLogoutButton.performClick()
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                settle { app.loginData.get() == null && app.tunnel.get() == null }
                // Logout must also remove the login data from the DataStore, not only from memory.
                assertNull(runBlocking { app.preferencesDataStore.data.first()[Application.loginDataKey] })
                settle { a.binding.vLoginButton.isShown }
            }
        }
    }

    @Test
    fun supportButtonOpensTheMessageComposer() {
        startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                val before = Intercom.client().composerRequests
                a.binding.vOpenSupportChatButton.performClick()
                settle { Intercom.client().composerRequests == before + 1 }
            }
        }
    }
}
