/*
 * The tile follows whichever tunnel Application currently holds and reads it afresh each time, so
 * it needs no listener of its own. onStartListening and each click both end in updateTile, which
 * writes the label and state and pushes them to the system.
 */
package online.calsarex.client.android

import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log
import kotlinx.coroutines.launch
import org.amnezia.awg.backend.Tunnel

/**
 * The Quick Settings tile: shows the "VPN" tunnel's state and toggles it on click.
 */
class QuickTileService : TileService() {
    override fun onStartListening() {
        super.onStartListening()
        updateTile()
    }

    override fun onClick() {
        // With no tunnel a click does nothing.
        val tunnel = Application.get().tunnel.get() ?: return
        Application.scope.launch {
            runCatching { tunnel.setStateAsync(Tunnel.State.TOGGLE) }
                .onFailure { Log.w("AmneziaWG/QuickTileService", "Cannot toggle the tunnel", it) }
            // Runs after a failed toggle too, so the tile shows whatever state the tunnel was left
            // in.
            updateTile()
        }
    }

    private fun updateTile() {
        val tile = qsTile ?: return
        val tunnel = Application.get().tunnel.get()
        tile.label = tunnel?.name ?: getString(R.string.app_name)
        // No tunnel makes the tile unavailable; every state but UP shows as inactive.
        tile.state = when (tunnel?.state) {
            null -> Tile.STATE_UNAVAILABLE
            Tunnel.State.UP -> Tile.STATE_ACTIVE
            else -> Tile.STATE_INACTIVE
        }
        tile.updateTile()
    }
}
