// Stand-in for Firebase Remote Config (not served): only what WatchRemoteConfig.kt calls. The
// "remote" values are this machine's system properties named remoteconfig.KEY (for example
// -Dremoteconfig.api_base_url=http://127.0.0.1:8080); fetchAndActivate makes them active and tells
// the listeners.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {
    private val active = HashMap<String, String>()
    private val listeners = mutableListOf<ConfigUpdateListener>()

    fun getValue(key: String): FirebaseRemoteConfigValue = synchronized(active) {
        active[key]?.let { FirebaseRemoteConfigValue(it, VALUE_SOURCE_REMOTE) }
            ?: FirebaseRemoteConfigValue("", VALUE_SOURCE_STATIC)
    }

    /**
     * Unlike Firebase, this returns no registration, and listeners hear only of the changes
     * fetchAndActivate makes, never of updates pushed from a backend.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    /**
     * Unlike Firebase, no minimum fetch interval applies, and the task comes back already
     * complete.
     */
    fun fetchAndActivate(): Task<Boolean> {
        val fetched = System.getProperties().stringPropertyNames().filter { it.startsWith(PREFIX) }
            .associate { it.removePrefix(PREFIX) to System.getProperty(it) }
        val changed = synchronized(active) {
            val keys = (fetched.keys + active.keys).filter { fetched[it] != active[it] }.toSet()
            active.clear()
            active.putAll(fetched)
            keys
        }
        if (changed.isNotEmpty()) synchronized(listeners) { listeners.toList() }.forEach { it.onUpdate(ConfigUpdate(changed)) }
        return Tasks.forResult(changed.isNotEmpty())
    }

    companion object {
        const val VALUE_SOURCE_STATIC = 0
        const val VALUE_SOURCE_REMOTE = 2
        private const val PREFIX = "remoteconfig."
        internal val instance = FirebaseRemoteConfig()
    }
}

class FirebaseRemoteConfigValue(private val value: String, val source: Int) {
    fun asString() = value
}

class ConfigUpdate(val updatedKeys: Set<String>)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

class FirebaseRemoteConfigException(message: String) : Exception(message)

val Firebase.remoteConfig: FirebaseRemoteConfig get() = FirebaseRemoteConfig.instance

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)
