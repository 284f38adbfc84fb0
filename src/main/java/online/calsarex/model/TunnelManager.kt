/*
 * onCreate must run before the list is read: it loads the store's names in sorted order and marks
 * each one UP if the backend already runs it. Every state change passes through setTunnelState,
 * which hands the result to the tunnel and rewrites the saved set of UP names that restoreState
 * later reads. File and backend calls run on Dispatchers.IO.
 */
package online.calsarex.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import online.calsarex.client.android.Application
import online.calsarex.configStore.FileConfigStore
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config

/**
 * Owns the app's tunnels: their configs in the [FileConfigStore], their states in the backend, and
 * the names of the tunnels that were up, which [restoreState] brings back.
 */
class TunnelManager(private val configStore: FileConfigStore) {
    private val tunnels = mutableListOf<ObservableTunnel>()
    /**
     * Looked up on each use; mode 0 is MODE_PRIVATE.
     */
    private val preferences get() = Application.get().getSharedPreferences("tunnels", 0)

    fun onCreate() {
        val running = Application.getBackend().getRunningTunnelNames()
        for (name in configStore.enumerate().sorted()) {
            // A config that fails to load still gives a tunnel, with a null config.
            val config = runCatching { configStore.load(name) }.getOrNull()
            val state = if (name in running) Tunnel.State.UP else Tunnel.State.DOWN
            tunnels.add(ObservableTunnel(this, name, config, state))
        }
    }

    fun getTunnels(): List<ObservableTunnel> = tunnels.toList()

    suspend fun create(name: String, config: Config): ObservableTunnel {
        // Checked against the list; the store also refuses an existing file.
        if (tunnels.any { it.name == name }) throw IllegalArgumentException("Tunnel $name already exists")
        withContext(Dispatchers.IO) { configStore.create(name, config) }
        return ObservableTunnel(this, name, config, Tunnel.State.DOWN).also { tunnels.add(it) }
    }

    suspend fun delete(tunnel: ObservableTunnel) {
        // A running tunnel is stopped first, and saveState afterwards drops its name from the
        // saved set.
        if (tunnel.state == Tunnel.State.UP) setTunnelState(tunnel, Tunnel.State.DOWN)
        withContext(Dispatchers.IO) { configStore.delete(tunnel.name) }
        tunnels.remove(tunnel)
        saveState()
    }

    suspend fun setTunnelConfig(tunnel: ObservableTunnel, config: Config): Config {
        withContext(Dispatchers.IO) {
            // A running tunnel is restarted with the new config.
            if (tunnel.state == Tunnel.State.UP) Application.getBackend().setState(tunnel, Tunnel.State.UP, config)
            configStore.save(tunnel.name, config)
        }
        // Updated only after the file is saved, so a failure leaves the old config in memory.
        tunnel.config = config
        return config
    }

    suspend fun setTunnelState(tunnel: ObservableTunnel, state: Tunnel.State): Tunnel.State {
        val backend = Application.getBackend()
        // On failure, the tunnel takes the state the backend now reports, the error is rethrown
        // and the saved set is not rewritten.
        val newState = try {
            withContext(Dispatchers.IO) { backend.setState(tunnel, state, tunnel.config) }
        } catch (e: Throwable) {
            tunnel.onStateChange(backend.getState(tunnel))
            throw e
        }
        tunnel.onStateChange(newState)
        saveState()
        return newState
    }

    /**
     * Brings up the tunnels that were up when the state was last saved; without [force] only those
     * that the backend does not already run.
     */
    suspend fun restoreState(force: Boolean) {
        val wanted = preferences.getStringSet(KEY_RUNNING, null).orEmpty()
        val running = Application.getBackend().getRunningTunnelNames()
        // For example, with {a, b} saved and the backend running b, only a is brought up without
        // force, and both are brought up with force. Saved names with no tunnel are skipped, and
        // the first failure stops the rest.
        tunnels.filter { it.name in wanted && (force || it.name !in running) }
            .forEach { setTunnelState(it, Tunnel.State.UP) }
    }

    private fun saveState() {
        // Replaces the whole set with the names now UP; apply writes in the background.
        preferences.edit().putStringSet(KEY_RUNNING, tunnels.filter { it.state == Tunnel.State.UP }.map { it.name }.toSet()).apply()
    }

    companion object {
        private const val KEY_RUNNING = "running_tunnels"
    }
}
