// Stand-in for the AmneziaWG tunnel library's Tunnel (the library is not served): only what the app calls.
package org.amnezia.awg.backend

interface Tunnel {
    enum class State { DOWN, TOGGLE, UP }

    val name: String

    fun onStateChange(newState: State)
}
