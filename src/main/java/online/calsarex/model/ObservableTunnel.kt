/*
 * TunnelManager carries out every change and reports the result through onStateChange, which keeps
 * state and the bound views in step; the suspend methods just delegate to it.
 */
package online.calsarex.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import online.calsarex.client.android.BR
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config

/**
 * A tunnel known to the [TunnelManager]; state changes notify BR.state so bound views follow.
 */
class ObservableTunnel internal constructor(
    private val manager: TunnelManager,
    override val name: String,
    var config: Config?,
    state: Tunnel.State,
) : BaseObservable(), Tunnel {
    @get:Bindable
    var state: Tunnel.State = state
        /**
         * Only onStateChange writes it.
         */
        private set

    override fun onStateChange(newState: Tunnel.State) {
        // An unchanged state raises no notification.
        if (newState != state) {
            state = newState
            notifyPropertyChanged(BR.state)
        }
    }

    suspend fun setStateAsync(state: Tunnel.State): Tunnel.State = manager.setTunnelState(this, state)

    suspend fun deleteAsync() = manager.delete(this)

    override fun toString() = "ObservableTunnel($name, $state)"
}
