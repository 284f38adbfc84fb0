// Stand-in for the AmneziaWG library's GoBackend, the VPN device: it moves no packets. It keeps each
// tunnel's state and config, and refuses to bring a tunnel up while the system's VPN permission is
// not granted, as the device does.
package org.amnezia.awg.backend

import android.content.Context
import android.content.Intent
import org.amnezia.awg.config.Config

class GoBackend(private val context: Context) : Backend {
    /**
     * Several tunnels can be up at once in this stub; the library's GoBackend keeps one, taking
     * the running tunnel down when another comes up.
     */
    private val running = HashMap<String, Config>()

    override fun getRunningTunnelNames(): Set<String> = synchronized(running) { running.keys.toSet() }

    override fun getState(tunnel: Tunnel): Tunnel.State =
        if (synchronized(running) { tunnel.name in running }) Tunnel.State.UP else Tunnel.State.DOWN

    override fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State {
        val current = getState(tunnel)
        val wanted = if (state == Tunnel.State.TOGGLE) {
            if (current == Tunnel.State.UP) Tunnel.State.DOWN else Tunnel.State.UP
        } else state
        if (wanted == Tunnel.State.UP) {
            requireNotNull(config) { "Tunnel ${tunnel.name} has no config" }
            if (VpnService.prepare(context) != null) throw SecurityException("VPN permission not granted")
            synchronized(running) { running[tunnel.name] = config }
        } else {
            synchronized(running) { running.remove(tunnel.name) }
        }
        return wanted
    }

    fun interface AlwaysOnCallback {
        fun alwaysOnTriggered()
    }

    /** The service the system starts for the VPN; a start without an intent is the always-on start. */
    class VpnService : android.net.VpnService() {
        override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
            if (intent == null || intent.action == SERVICE_INTERFACE) alwaysOnCallback?.alwaysOnTriggered()
            return super.onStartCommand(intent, flags, startId)
        }

        companion object {
            fun prepare(context: Context): Intent? = android.net.VpnService.prepare(context)
        }
    }

    companion object {
        private var alwaysOnCallback: AlwaysOnCallback? = null

        fun setAlwaysOnCallback(cb: AlwaysOnCallback) {
            alwaysOnCallback = cb
        }
    }
}
