/*
 * Sets up the app-wide singleton that keeps VPN login state, the tunnel config and device
 * identity, and persists them in a preferences DataStore. Components reach it through the
 * companion `get()`, which reads a weak reference set during construction. `onCreate` initialises
 * the SDKs and the DataStore, and registers a callback so that every change of `wgConfig` runs
 * `syncConfig`; that call creates, updates or deletes the tunnel named by `TUNNEL_NAME`. An IO
 * coroutine then loads the device ID, API URL, login data, email and stored config, and setting
 * `wgConfig` from the stored config rebuilds the tunnel. `invokeConfigUpdate` and
 * `invokeLoginInfoUpdate` refresh state from `loginData`, and `logout` clears both the fields and
 * the stored keys.
 */
package online.calsarex.client.android

import android.content.Context
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.Firebase
import com.google.firebase.initialize
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import java.io.StringReader
import java.lang.ref.WeakReference
import java.time.Duration
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import online.calsarex.configStore.FileConfigStore
import online.calsarex.model.ObservableTunnel
import online.calsarex.model.TunnelManager
import org.amnezia.awg.backend.Backend
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Tunnel
import org.amnezia.awg.config.Config

/**
 * `syncConfig` finds, creates and deletes the managed tunnel by this name, and it leaves tunnels
 * with other names untouched.
 */
private const val TUNNEL_NAME = "VPN"

private const val DEFAULT_API_ENDPOINT = "https://web-api.tunnel-service.example"

/**
 * Kept although nothing reads it.
 */
@Suppress("unused")
private const val DO_UPDATE_ENDPOINT =
    true

class Application : android.app.Application() {
    /**
     * SupervisorJob keeps a failing child, such as the remote config watcher, from cancelling the
     * others; Main.immediate skips a redispatch when the caller is already on the main thread.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    internal lateinit var preferencesDataStore: DataStore<Preferences>
    /**
     * Full request and response bodies are logged only in debug builds; the connect timeout is 10
     * seconds in every build.
     */
    val client = OkHttpClient.Builder().apply {
        if (BuildConfig.DEBUG) {
            val logging = HttpLoggingInterceptor { message ->
                Log.w(TAG, "HTTP | $message")
            }
            logging.level = HttpLoggingInterceptor.Level.BODY
            addInterceptor(logging)
        }
        connectTimeout(Duration.ofSeconds(10))
    }.build()

    /**
     * ObservableField notifies only when the value changes, so setting the same config string
     * again does not re-run syncConfig.
     */
    val wgConfig = ObservableField<String>()
    val tunnel = ObservableField<ObservableTunnel>()
    val loginData = ObservableField<LoginData>()
    val updateLink = ObservableField<String>()
    val email = ObservableField<String>()
    private lateinit var _ui: HandlerDispatcher
    /**
     * Every call registers an always-on callback that, when the system starts the VPN, re-runs
     * this method on the singleton and then restores the saved tunnel state.
     */
    private fun determineBackend(): Backend {
        val backend = GoBackend(applicationContext)
        GoBackend.setAlwaysOnCallback {
            get().coroutineScope.launch { get().determineBackend(); RestoreTunnelState().restore() }
        }
        return backend
    }
    lateinit var backend: Backend
    internal lateinit var tunnelManager: TunnelManager
    lateinit var apiUrl: String

    lateinit var deviceId: String
    lateinit var firebaseInstallationId: String

    /**
     * `_ui` is assigned in onCreate, so reading this earlier throws.
     */
    val ui: HandlerDispatcher get() = _ui
    /**
     * Setting `wgConfig` to null fires the change callback, so `syncConfig` deletes the tunnel;
     * the stored keys are removed as well, so the next launch has no login or config to restore.
     */
    suspend fun logout() {
        loginData.set(null)
        wgConfig.set(null)
        preferencesDataStore.edit {
            it.remove(LoginDataKey)
            it.remove(ConfigKey)
        }
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
    }

    /**
     * A non-empty config updates the existing tunnel or creates one, while a null or empty config
     * tears it down; a parse failure returns early and leaves both the tunnel and the stored
     * config unchanged.
     */
    fun syncConfig() {
        coroutineScope.launch(Dispatchers.Main.immediate) {
            val config = wgConfig.get()

            val tunnelManager = getTunnelManager();
            if (!config.isNullOrEmpty()) {
                val parsedConfig: Config
                try {
                    parsedConfig = Config.parse(StringReader(config).buffered())
                } catch (e: Throwable) {
                    Log.w(TAG, "Server sent us a boogie!")
                    return@launch
                }
                val vpnTunnel = tunnelManager.getTunnels().firstOrNull { it.name == TUNNEL_NAME }
                if (vpnTunnel == null) {
                    tunnel.set(tunnelManager.create(TUNNEL_NAME, parsedConfig))
                } else {
                    tunnelManager.setTunnelConfig(vpnTunnel, parsedConfig)
                    tunnel.set(vpnTunnel)
                }
            } else {
                val tunnels = tunnelManager.getTunnels()
                // The filter removes every tunnel that has the name, including duplicates.
                for (vpnTunnel in tunnels.filter { it.name == TUNNEL_NAME }) {
                    Log.w(TAG, "Deleting tunnel!")
                    // The tunnel is brought down before it is deleted.
                    vpnTunnel.setStateAsync(Tunnel.State.DOWN)
                    vpnTunnel.deleteAsync()
                }
                tunnel.set(null)
            }
            preferencesDataStore.edit {
                // A null config leaves the stored key as it is, so only `logout` removes it; an
                // empty string is stored.
                if (config != null)
                    it[ConfigKey] = config
            }
        }
    }

    /**
     * Returns the ID stored earlier if there is one; otherwise it derives a name-based UUID from
     * ANDROID_ID, so the same ANDROID_ID always gives the same ID. It falls back to a random UUID
     * when ANDROID_ID is null, empty or the one excluded literal, then stores the result.
     */
    suspend fun generateDeviceId(): String {
        val oldId = preferencesDataStore.data.map { it[DeviceIdKey] }.firstOrNull()
        if (oldId != null) {
            Log.w(TAG, "Old Device ID retrieved: $oldId")
            return oldId
        }
        val newId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            ?.takeIf { it.isNotEmpty() && it != "9774d56d682e549c" }
            ?.let { androidId -> UUID.nameUUIDFromBytes(androidId.toByteArray()).toString() }
            ?: UUID.randomUUID().toString()
        preferencesDataStore.edit {
            it[DeviceIdKey] = newId
        }
        Log.w(TAG, "Issued a new Device ID: $newId")
        return newId
    }

    /**
     * Snapshots `loginData`; when it is null nothing runs. The data class equality used below
     * compares all four fields.
     */
    fun invokeLoginInfoUpdate() {
        val data = loginData.get()
        if (data != null) {
            coroutineScope.launch(Dispatchers.IO) {
                LoginInfoUpdate(data, this@Application).fetch()
                val newData = loginData.get()
                // The result is persisted only when the update changed it.
                if (newData != null && newData != data) {
                    preferencesDataStore.edit {
                        it[LoginDataKey] = Json.encodeToString(newData)
                    }
                }
            }
        }
    }

    /**
     * A "blocked" status clears the config, which deletes the tunnel through the callback; any
     * other status starts a config fetch in the app scope.
     */
    fun invokeConfigUpdate() {
        val data = loginData.get()
        if (data != null) {
            if (data.simplified_status == "blocked") {
                wgConfig.set(null)
            } else {
                InvokeConfigUpdate(data, this).run { coroutineScope.start() }
            }
        }
    }

    override fun onCreate() {
        Log.i(TAG, USER_AGENT)
        super.onCreate()
        // Posts to the main looper; `ui` depends on this assignment.
        _ui = Handler(mainLooper).asCoroutineDispatcher()

        // Initialize the Intercom SDK
        Intercom.initialize(
            this,
            apiKey = "YOUR_INTERCOM_API_KEY",
            appId = "YOUR_INTERCOM_APP_ID"
        )
        Firebase.initialize(applicationContext)

        Intercom.client().loginUnidentifiedUser()

        // The DataStore is created before `wgConfig` can change, because `syncConfig` writes to
        // it.
        preferencesDataStore = PreferenceDataStoreFactory.create(produceFile = {
            applicationContext.preferencesDataStoreFile("settings")
        })
        // The callback is registered before the stored config is loaded below, so loading it
        // builds the tunnel.
        wgConfig.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                syncConfig()
            }
        })
        backend = determineBackend()
        val configStore = FileConfigStore(applicationContext)
        tunnelManager = TunnelManager(configStore)
        tunnelManager.onCreate()
        // Runs in order on IO: `deviceId` and `apiUrl` are set before the remote config watcher
        // starts.
        coroutineScope.launch(Dispatchers.IO) {
            deviceId = generateDeviceId()
            // A missing or empty stored URL falls back to the literal default.
            apiUrl = preferencesDataStore.data.map { it[ApiUrlKey] }.firstOrNull()
                ?.takeIf { it.isNotEmpty() } ?: "https://web-api.example"
            coroutineScope.launch(RemoteConfigExceptionHandler()) { watchRemoteConfig() }

            // `first()` collects one snapshot, so `loginData` is set at most once here; stored
            // JSON that is absent leaves the field untouched.
            preferencesDataStore.data.map { it[LoginDataKey] }.map { json ->
                if (json != null)
                    loginData.set(Json.decodeFromString<LoginData>(json))
                else
                    null
            }.first()
            Log.w(TAG, "LoginData done")

            email.set(preferencesDataStore.data.map { it[EmailKey] }.first())
            val config = preferencesDataStore.data.map { it[ConfigKey] }.first()
            // This runs on IO, but `syncConfig` launches its work on the main dispatcher.
            wgConfig.set(config)
            Log.w(TAG, "Config loaded")

            // The empty handler drops any failure of the update check, so `updateLink` stays
            // unset.
            coroutineScope.launch(CoroutineExceptionHandler { coroutineContext, t -> }) {
                val link = online.calsarex.client.common.checkForUpdate(BuildConfig.VERSION_NAME)
                if (link != null) {
                    updateLink.set(link)
                }
            }

            // Runs after `deviceId` is assigned above, so the attribute holds the resolved ID.
            val userAttributes = UserAttributes.Builder()
                .withCustomAttribute("x_device_id", deviceId)
                .build()
            Intercom.client().updateUser(userAttributes)
            Log.w(TAG, "Intercom done")
            // Has its own exception handler, so a failure does not reach the rest of the scope.
            coroutineScope.launch(InstallationIdExceptionHandler()) { loadFirebaseInstallationId() }
        }
    }
    override fun onTerminate() {
        // Cancels every coroutine launched in the app scope.
        coroutineScope.cancel()
        super.onTerminate()
    }

    companion object {
        private const val TAG = "AmneziaWG/Application"
        /**
         * Assigned in `init`, so it is set as soon as the object is constructed.
         */
        private lateinit var weakSelf: WeakReference<Application>
        val USER_AGENT: String = String.format(
            Locale.ENGLISH,
            "naruzhu-android/0.1.3-debug.3",
            "0.1.3-debug",
            Build.VERSION.SDK_INT,
            if (Build.SUPPORTED_ABIS.isNotEmpty()) Build.SUPPORTED_ABIS[0] else "unknown ABI",
            Build.BOARD,
            Build.MANUFACTURER,
            Build.MODEL,
            Build.FINGERPRINT
        )

        private val LoginDataKey = stringPreferencesKey("loginData")
        private val ConfigKey = stringPreferencesKey("config")
        private val EmailKey = stringPreferencesKey("email")
        val DeviceIdKey = stringPreferencesKey("deviceID")
        private val ApiUrlKey = stringPreferencesKey("apiUrl")

        /**
         * Throws if the referent has been cleared.
         */
        fun get(): Application {
            return weakSelf.get()!!
        }

        fun getBackend() = get().backend
        val preferencesDataStore get() = get().preferencesDataStore
        fun getTunnelManager() = get().tunnelManager
        fun getCoroutineScope() = get().coroutineScope
        val scope get() = getCoroutineScope()

        val loginDataKey get() = LoginDataKey

        val configKey get() = ConfigKey
        val emailKey get() = EmailKey

        val apiUrlKey get() = ApiUrlKey

    }

    init {
        weakSelf = WeakReference(this)
    }

    /**
     * Stored as JSON under `LoginDataKey` and compared by value in `invokeLoginInfoUpdate`.
     */
    @Serializable
    data class LoginData(
        var paid_until: Long,
        var payment_link: String,
        var public_request_id: String,
        var simplified_status: String
    ) {
        companion object {
            fun parseFrom(json: JsonObject): LoginData {
                Log.w(TAG, json.toString())
                // JSON null gives 0; a string is parsed as an ISO offset date-time and converted
                // to epoch seconds. A missing key is Kotlin null, matches neither type check and
                // throws.
                val paid_until = when (val pu = json["paid_until"]) {
                    is JsonNull -> {
                        0L
                    }

                    is JsonPrimitive -> {
                        DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(pu.content)
                            .getLong(ChronoField.INSTANT_SECONDS)
                    }

                    else -> throw RuntimeException("Can't parse $pu as paid_until")
                }
                // A missing key throws NullPointerException from `!!`.
                val payment_link = json["payment_link"]!!.jsonPrimitive.content
                val public_request_id = json["public_request_id"]!!.jsonPrimitive.content
                val simplified_status = json["simplified_status"]!!.jsonPrimitive.content
                return LoginData(
                    paid_until,
                    payment_link,
                    public_request_id,
                    simplified_status
                )
            }
        }
    }
}
