/*
 * Restores the saved tunnel state through the application's tunnel manager, passing true.
 */
package online.calsarex.client.android

class RestoreTunnelState {
    suspend fun restore() {
        Application.get().tunnelManager.restoreState(true)
    }
}
