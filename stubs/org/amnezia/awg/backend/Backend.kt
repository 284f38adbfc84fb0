// Stand-in for the AmneziaWG tunnel library's Backend (the library is not served): only what the app calls.
package org.amnezia.awg.backend

import org.amnezia.awg.config.Config

interface Backend {
    fun getRunningTunnelNames(): Set<String>

    fun getState(tunnel: Tunnel): Tunnel.State

    /** Brings [tunnel] to [state] (TOGGLE flips it) with [config], and returns the state it is in. */
    fun setState(tunnel: Tunnel, state: Tunnel.State, config: Config?): Tunnel.State
}
