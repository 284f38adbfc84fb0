/*
 * Exercises the VPN tunnel that the Application keeps in step with its wgConfig holder. It covers
 * creation, update in place, ignoring invalid text, deletion on empty text, and rebuilding from
 * stored settings. withTunnel prepares the common case, with the tunnel made and the VPN
 * permission granted, and runs the test body inside MainActivity. The other tests drive the tunnel
 * from the toggle button, the permission result, the quick settings tile, and a start of the
 * backend's VpnService.
 */
package online.calsarex

import android.app.Activity
import android.content.Intent
import android.service.quicksettings.Tile
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.Application
import online.calsarex.client.android.QuickTileService
import online.calsarex.client.android.R
import online.calsarex.client.android.activity.MainActivity
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class TunnelTest {
    /**
     * Configs are compared as parsed Config values, so differences in formatting do not matter.
     */
    private fun parse(text: String) = Config.parse(text.reader().buffered())

    private fun MainActivity.toggleText() = binding.vMainToggleButton.find<TextView>()

    /** Runs [test] on the main screen with the "VPN" tunnel made and the VPN permission granted. */
    private fun withTunnel(test: (Application, MainActivity) -> Unit) {
        // A null prepare result means the VPN permission is already granted, so a toggle goes
        // straight to the tunnel.
        ShadowVpnService.setPrepareResult(null)
        val app = startedApp()
        app.wgConfig.set(awgConfig())
        settle { app.tunnel.get() != null }
        ActivityScenario.launch(MainActivity::class.java).use { scenario -> scenario.onActivity { test(app, it) } }
    }

    @Test
    fun configSyncCreatesUpdatesKeepsAndDeletesTheVpnTunnel() {
        val app = startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertFalse(activity.toggleText().isEnabled)
                val first = awgConfig(jc = 4)
                app.wgConfig.set(first)
                settle { app.tunnel.get() != null }
                val tunnel = app.tunnel.get()!!
                // The tunnel is expected under the name VPN, which also names its saved file
                // VPN.conf.
                assertEquals("VPN", tunnel.name)
                assertEquals(parse(first), tunnel.config)
                settle { activity.toggleText().isEnabled }
                assertEquals(activity.getString(R.string.button_connect), activity.toggleText().text)

                val second = awgConfig(jc = 7)
                app.wgConfig.set(second)
                settle { tunnel.config == parse(second) }
                // An update must change the existing tunnel's config rather than replace the
                // object, and it must rewrite VPN.conf with the new text.
                assertSame(tunnel, app.tunnel.get())
                assertEquals(parse(second), parse(File(app.filesDir, "VPN.conf").readText()))

                // Texts that are not configs leave the tunnel as it was.
                for (bad in listOf(
                    "not a config",
                    "[Peer]\nPublicKey = ${awgConfig().lines()[1].substringAfter("= ")}",
                    second.replace("Jc = 7", "Jc = many"),
                    second.replace("DNS", "Color"),
                    second.replace(Regex("PublicKey = .*"), "PublicKey = short"),
                    second.replace(Regex("PublicKey = .*\n"), ""),
                    "PrivateKey = x\n$second",
                )) {
                    // The bad texts are plain text, a lone Peer section, a non-numeric Jc, an
                    // unknown key, a malformed key, a missing public key, and a key outside any
                    // section. After one looper round for each, the same tunnel must still hold
                    // the second config.
                    app.wgConfig.set(bad)
                    settle { true }
                    assertSame(tunnel, app.tunnel.get())
                    assertEquals(parse(second), tunnel.config)
                }

                // Empty text must delete the tunnel, its registration in tunnelManager and its
                // file, and must disable the toggle again.
                app.wgConfig.set("")
                settle { app.tunnel.get() == null && !activity.toggleText().isEnabled }
                assertTrue(app.tunnelManager.getTunnels().isEmpty())
                assertFalse(File(app.filesDir, "VPN.conf").exists())
                assertEquals(activity.getString(R.string.button_disabled), activity.toggleText().text)
            }
        }
    }

    @Test
    fun toggleBringsTheTunnelUpAndDownAndTheScreenFollows() = withTunnel { app, activity ->
        val tunnel = app.tunnel.get()!!
        // The first click brings the tunnel up. The label, the running set and the color must
        // follow, and a second click reverses all three.
        activity.binding.vMainToggleButton.performClick()
        settle { activity.toggleText().text == activity.getString(R.string.button_connected) }
        assertEquals(Tunnel.State.UP, tunnel.state)
        assertEquals(setOf("VPN"), app.backend.getRunningTunnelNames())
        assertEquals(activity.getColor(R.color.main_button_green), activity.toggleText().currentTextColor)

        activity.binding.vMainToggleButton.performClick()
        settle { activity.toggleText().text == activity.getString(R.string.button_connect) }
        assertEquals(Tunnel.State.DOWN, tunnel.state)
        assertTrue(app.backend.getRunningTunnelNames().isEmpty())
        assertEquals(activity.getColor(R.color.main_button_disabled), activity.toggleText().currentTextColor)
    }

    @Test
    fun refusedDeviceAsksForTheVpnPermissionAndItsOkBringsTheTunnelUp() = withTunnel { app, activity ->
        val permission = Intent("android.net.vpn.PERMISSION")
        // A non-null prepare result means the permission must be requested. The app starts this
        // intent for a result and leaves the tunnel down.
        ShadowVpnService.setPrepareResult(permission)
        activity.binding.vMainToggleButton.performClick()
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(permission.action, request.intent.action)
        assertEquals(Tunnel.State.DOWN, app.tunnel.get()!!.state)

        // The prepare result is reset before RESULT_OK is delivered, so the retry finds the
        // permission granted.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        settle { app.tunnel.get()!!.state == Tunnel.State.UP }
    }

    @Test
    fun quickTileShowsAndTogglesTheTunnel() = withTunnel { app, _ ->
        val tile = Robolectric.setupService(QuickTileService::class.java)
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
        assertEquals("VPN", tile.qsTile.label)
        tile.onClick()
        settle { tile.qsTile.state == Tile.STATE_ACTIVE }
        assertEquals(Tunnel.State.UP, app.tunnel.get()!!.state)
        tile.onClick()
        settle { tile.qsTile.state == Tile.STATE_INACTIVE }
    }

    @Test
    fun alwaysOnStartRestoresTheTunnel() = withTunnel { app, _ ->
        val tunnel = app.tunnel.get()!!
        runBlocking { tunnel.setStateAsync(Tunnel.State.UP) }
        // The device lost the tunnel, as after the app's process was ended.
        app.backend.setState(tunnel, Tunnel.State.DOWN, null)
        // Starting the backend's VpnService with a null intent, as the system does rather than the
        // app, must put the tunnel back into the running set.
        Robolectric.setupService(GoBackend.VpnService::class.java).onStartCommand(null, 0, 1)
        settle { app.backend.getRunningTunnelNames() == setOf("VPN") }
        assertEquals(Tunnel.State.UP, tunnel.state)
    }

    @Test
    @LazyApplication(LazyLoad.ON)
    fun restartRebuildsTheTunnelFromTheStoredConfig() {
        val stored = awgConfig()
        storeSettings(Application.configKey to stored)
        // The Application is created only after the config was stored, so its start must rebuild
        // the tunnel from that config.
        ApplicationProvider.getApplicationContext<Application>()
        val app = startedApp()
        settle { app.tunnel.get() != null }
        assertEquals("VPN", app.tunnel.get()!!.name)
        assertEquals(parse(stored), app.tunnel.get()!!.config)
    }
}
