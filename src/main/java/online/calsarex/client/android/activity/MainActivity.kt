/*
 * Runs the main screen: it shows the account's remaining paid time and status, toggles the VPN
 * tunnel, and opens the login, payment and support views. onCreate binds shared Application state
 * to the layout and starts coroutines tied to the activity lifecycle. One waits for an update
 * link, one waits on startedPolling to poll the account after payment, and one refreshes the
 * account labels every second. startPollingAccount completes startedPolling when the activity is
 * launched with a payment-success intent or when the browser fragment returns a result. The nested
 * UpdateDownloadReceiver installs a finished download through PackageInstaller and sends the
 * result back to this activity.
 */
package online.calsarex.client.android.activity

import android.app.DownloadManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Bundle
import android.service.quicksettings.TileService
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import io.intercom.android.sdk.Intercom
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import online.calsarex.client.android.Application
import online.calsarex.client.android.QuickTileService
import online.calsarex.client.android.R
import online.calsarex.client.android.databinding.AltMainActivityBinding
import online.calsarex.fragment.BrowserFragment
import online.calsarex.fragment.LoginFragment
import online.calsarex.fragment.UpdateRequiredFragment
import online.calsarex.util.flatten
import online.calsarex.util.flow
import org.amnezia.awg.backend.GoBackend
import org.amnezia.awg.backend.Tunnel

class MainActivity : BaseActivity() {

    private var actionBar: ActionBar? = null

    companion object {
        const val TAG = "MainActivity"
    }

    internal lateinit var binding: AltMainActivityBinding

    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * as the Activity Result API requires. Only a RESULT_OK from the VPN consent screen launched
     * in the toggle handler retries the tunnel.
     */
    internal val permissionActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            toggleTunnelWithPermissionsResult()
        }
    }

    /**
     * Reads the tunnel at call time and does nothing if none is set. It requests UP rather than
     * TOGGLE, so the retry after consent always tries to bring the tunnel up. The quick-settings
     * tile is then asked to refresh its listening state so it can show the new tunnel state.
     */
    private fun toggleTunnelWithPermissionsResult() {
        val tunnel = Application.get().tunnel.get() ?: return
        lifecycleScope.launch {
            runCatching {
                tunnel.setStateAsync(Tunnel.State.UP)
            }.onFailure {
                TileService.requestListeningState(
                    this@MainActivity,
                    ComponentName(this@MainActivity, QuickTileService::class.java)
                )
            }
            TileService.requestListeningState(
                    this@MainActivity,
                    ComponentName(this@MainActivity, QuickTileService::class.java)
                )
        }
    }

    /**
     * The fragment is added without a back stack entry, so the back button cannot pop it off.
     */
    public fun showUpdateReqScreen() {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(
                android.R.anim.fade_in,
                android.R.anim.fade_out)
            add(R.id.vRoot, UpdateRequiredFragment(), "updateRequired")
            commit()
        }
    }

    /**
     * complete succeeds only once and later calls do nothing, so repeated payment returns still
     * start a single polling loop.
     */
    private val startedPolling = CompletableDeferred<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        binding = AltMainActivityBinding.inflate(layoutInflater)
        binding.loginData = Application.get().loginData
        binding.tunnel = Application.get().tunnel
        binding.email = Application.get().email

        Log.w(TAG, "Launched with " + intent)

        // -20 is only the default logged when the launch intent has no installer status extra.
        Log.w(TAG, "Extras " + intent.getIntExtra(PackageInstaller.EXTRA_STATUS, -20))
        Log.w(TAG, "Extras " + intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE))
        supportFragmentManager.addFragmentOnAttachListener { fragmentManager, fragment ->

        }
        // Polling starts only when the data URI host is payment-success; an intent with any other
        // host or with no data skips it.
        if (intent.data?.host == "payment-success") {
            startPollingAccount()
        }

        Log.w(TAG, Application.get().tunnel.get().toString())
        Log.w(TAG, Application.get().wgConfig.get().toString())

        lifecycleScope.launch {
            Application.get().updateLink.flow().filterNotNull().first()
            // A transaction can't run once the state is saved, so a link that comes while the
            // activity is stopped is shown when it starts again.
            withStarted { showUpdateReqScreen() }
        }

        // Suspends until startPollingAccount runs, then refreshes login info every 5 seconds until
        // the status reads paid, and only then refreshes the config. The check comes before the
        // first delay, so an already paid account goes straight to the config update. The loop
        // ends when lifecycleScope is cancelled with the activity.
        lifecycleScope.launch {

            startedPolling.await()
            Log.w(TAG, "Got back from the payment gate, polling for updates")
            while (Application.get().loginData.get()?.simplified_status != "paid") {
                delay(5000)
                Application.get().invokeLoginInfoUpdate()
            }

            Log.w(TAG, "We're golden, update config")
            Application.get().invokeConfigUpdate()
        }

        // Repeats every second for the activity's life, so the labels follow both the clock and
        // any change to the login data. While there is no login data, each pass only waits.
        lifecycleScope.launch(ui.immediate) {
            while (true) {
                Application.get().loginData.get()?.let {
                    // paid_until is compared with the current Unix time in seconds. Example: 90000
                    // seconds left is over a day, so the label shows 1 day, because toDays
                    // truncates. 3000 seconds is under an hour but over a minute, so it shows 50
                    // minutes. Sixty seconds or less, including a negative value after expiry,
                    // falls to the last label.
                    val secondsLeft = it.paid_until - (System.currentTimeMillis() / 1000L)
                    binding.vTimeLeft.text =  if (secondsLeft > TimeUnit.DAYS.toSeconds(1)) {
                        "${TimeUnit.SECONDS.toDays(secondsLeft)} дней"
                    } else if (secondsLeft > TimeUnit.HOURS.toSeconds(1)) {
                        "${TimeUnit.SECONDS.toHours(secondsLeft)} часов"
                    } else if (secondsLeft > TimeUnit.MINUTES.toSeconds(1)) {
                        "${TimeUnit.SECONDS.toMinutes(secondsLeft)} минут"
                    } else "...нисколько"

                    binding.vStatus.text = when (it.simplified_status) {
                        "trial" -> "Пробный"
                        "paid" -> "Оплачено"
                        "blocked" -> "Заблокировано"
                        else -> "Волшебный"
                    }

                    // While the account is blocked and a tunnel exists, the shared wgConfig is set
                    // to null on every one-second pass.
                    if (it.simplified_status == "blocked" && Application.get().tunnel.get() != null) {
                        Log.w(TAG, "Broken status, forcing block.")

                        Application.get().wgConfig.set(null)
                    }

                    // The listener is reassigned on each pass, so a click opens the payment link
                    // from the latest login data.
                    binding.vBuySubscription.setOnClickListener { _ ->
                      Log.w(TAG, "Launching ${it.payment_link}")

                        // The listener is registered with this activity as its lifecycle owner, so
                        // a result the browser fragment sets under browser-result starts account
                        // polling. Registering again for the same key replaces the previous
                        // listener.
                        supportFragmentManager.setFragmentResultListener("browser-result", this@MainActivity) { requestKey, result ->
                            when (requestKey) {
                                "browser-result" -> startPollingAccount()
                                else -> {
                                    Log.w(TAG, "Idk, something called onFragmentResult, and it got to MainActivity: ${result}")
                                }
                            }
                        }

                        supportFragmentManager.beginTransaction().run {
                            setCustomAnimations(
                                R.anim.slide_in_up,
                                R.anim.slide_out_down,
                                R.anim.slide_in_up,
                                R.anim.slide_out_down
                            )
                            // Adding with a back stack entry lets the back button close the
                            // payment browser using the reverse slide animations.
                            add(R.id.vRoot, BrowserFragment().apply {
                                startUrl = it.payment_link
                            }, "payment")
                            addToBackStack("payment")
                            commit()
                        }
                    }
                }
                delay(1000)
            }
        }

        setContentView(binding.root);
        // A failed toggle leads to a check for VPN consent. With GoBackend, prepare returns an
        // intent only when the user still has to consent; a null intent means nothing more is
        // done. If the toggle throws, the tile refresh inside runCatching is skipped.
        binding.vMainToggleButton.setOnClickListener {
            lifecycleScope.launch {
                runCatching {
                    binding.tunnel?.get()?.setStateAsync(Tunnel.State.TOGGLE)
                    TileService.requestListeningState(
                        this@MainActivity,
                        ComponentName(this@MainActivity, QuickTileService::class.java)
                    )
                }.onFailure {
                    Log.w(TAG, "Error while enabling configuration: " + it)
                    if (Application.getBackend() is GoBackend) {
                        val intent = GoBackend.VpnService.prepare(this@MainActivity)
                        if (intent != null) {
                            permissionActivityResultLauncher.launch(intent)
                        }
                    }
                }
            }
        }

        // The binding exposes vLogoutButton as nullable, so the listener is set only when the
        // button exists. Logout runs in a coroutine and only after the user confirms.
        binding.vLogoutButton?.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.text_exit_confirmation)
                .setPositiveButton(R.string.button_yes) { _, _ ->
                    lifecycleScope.launch {
                        Application.get().logout()
                    }
                }
                .setNegativeButton(R.string.button_no) { _, _ ->
                    // do nothing
                }
                .show()
        }

        binding.vLoginButton.setOnClickListener {
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down
                )
                // This fragment is added without a tag; the back button pops it through the login
                // back stack entry.
                add(R.id.vRoot, LoginFragment())
                addToBackStack("login")
                commit()
            }

        }

        binding.vOpenSupportChatButton.setOnClickListener {
            Log.w(TAG, "Something-something")
        }

        // Turns support button clicks into a flow collected in lifecycleScope, so each click opens
        // the Intercom message composer while the activity lives. Setting the listener here
        // replaces the one set just above.
        callbackFlow<Int> {
            binding.vOpenSupportChatButton.setOnClickListener {
                trySendBlocking(0)
            }
            awaitClose {

            }
        }.onEach {
            Intercom.client().displayMessageComposer()
        }.let {
            lifecycleScope.launch(ui.immediate) {
                it.collect()
            }
        }

        actionBar = getSupportActionBar();
    }

    /**
     * Can be called many times; only the first call releases the polling loop.
     */
    private fun startPollingAccount() {
        startedPolling.complete(Unit)
    }

    /**
     * Refreshes login info and config on every resume, so the screen updates on return without
     * waiting for payment polling.
     */
    override fun onResume() {
        super.onResume()
        Application.get().invokeLoginInfoUpdate()
        Application.get().invokeConfigUpdate()
    }

    public class InstallReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
        }
    }

    /**
     * Runs when a download completes. It abandons every installer session it can before creating a
     * new full-install session, so no earlier session is left open beside the new one.
     */
    public class UpdateDownloadReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val dm = context.getSystemService(DownloadManager::class.java)
            // -999 is the fallback when the extra is missing; no downloaded file matches it, so
            // the receiver returns early.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -999)
            // A failed or cancelled download has no file, so there is nothing to install.
            val uri = dm.getUriForDownloadedFile(downloadId) ?: return
            Log.w(TAG, "Downloaded ${uri}")

            val pi = context.packageManager.packageInstaller
            val sessions = pi.allSessions
            // Each abandon is wrapped in runCatching, so one failing session does not stop the
            // rest.
            val abandoned = sessions.map {
                runCatching { pi.abandonSession(it.sessionId) }
            }.flatten()

            Log.w(TAG, "Abandoned ${abandoned.size}/${sessions.size} sessions")

            val session = pi.openSession(
                pi.createSession(
                    PackageInstaller.SessionParams(
                        PackageInstaller.SessionParams.MODE_FULL_INSTALL
                    )
                )
            )
            // use closes the session after commit. The system reports the install status through
            // the PendingIntent, which launches MainActivity, and onCreate logs EXTRA_STATUS from
            // it.
            session.use {
                dm.openDownloadedFile(downloadId).use { fid ->
                    FileInputStream(fid.fileDescriptor).use { fio ->
                            writeUpdateApk(fio, fid.statSize, session)
                    }
                }
                // The installer reports the session's status to MainActivity.
                val status = PendingIntent.getActivity(
                    context, 0, Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                session.commit(status.intentSender)
            }
        }

        /**
         * Copies the APK into a session entry named update in 100 KiB chunks. size is the file's
         * stat size, passed so the installer knows the length in advance. The loop ends when read
         * returns -1 at end of stream, and use closes both streams.
         */
        @Throws(IOException::class)
        fun writeUpdateApk(from: InputStream, size: Long, to: PackageInstaller.Session) {
            to.openWrite("update", 0, size).use { to ->
                val buffer = ByteArray(1024 * 100)
                from.use { from ->
                    var written = 0
                    while (true) {
                        val n = from.read(buffer)
                        written += n
                        if (n <= 0) {
                            break
                        }
                        to.write(buffer, 0, n)
                    }
                }
            }
        }
    }
}
