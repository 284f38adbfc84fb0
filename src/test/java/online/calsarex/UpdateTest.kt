/*
 * Checks the update flow. When the server reports a version newer than the build, MainActivity
 * shows the updateRequired fragment, whose button queues the APK download in DownloadManager. A
 * finished download is then handed to the package installer. DownloadsProvider, registered under
 * the downloads authority, serves filesDir/update.apk as the downloaded file. downloadEnded builds
 * the completion broadcast for a request set to a chosen status, and the receiver is exercised by
 * calling onReceive directly.
 */
package online.calsarex

import android.app.DownloadManager
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import androidx.lifecycle.Lifecycle
import java.io.File
import org.robolectric.Robolectric
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.Application
import online.calsarex.client.android.BuildConfig
import online.calsarex.client.android.R
import online.calsarex.client.android.activity.MainActivity
import online.calsarex.client.common.checkForUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The system's downloads provider, which the host lacks: it hands out the finished download. */
class DownloadsProvider : ContentProvider() {
    /**
     * Every URI opens the same file read-only; a test writes that file before it sends the
     * broadcast.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.filesDir, "update.apk"), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun onCreate() = true
    /**
     * The other operations change nothing and return null or zero.
     */
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class UpdateTest {
    /**
     * A getter, so each use reads the current Application.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun updateRequiredAnswerShowsTheUpdateScreenAndItsButtonDownloadsTheUpdate() {
        startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                assertNull(a.supportFragmentManager.findFragmentByTag("updateRequired"))
                // newestVersion is raised only around a direct call to checkForUpdate and restored
                // in finally. This way later tests see the build's own version as the newest.
                Stand.server.newestVersion = "0.2.0"
                try {
                    runBlocking { checkForUpdate(BuildConfig.VERSION_NAME) }
                } finally {
                    Stand.server.newestVersion = BuildConfig.VERSION_NAME
                }
                settle { a.supportFragmentManager.findFragmentByTag("updateRequired")?.view != null }
                val screen = a.supportFragmentManager.findFragmentByTag("updateRequired")!!.requireView()
                screen.findViewById<android.view.View>(R.id.vOpenUpdate).performClick()
                val downloads = shadowOf(a.getSystemService(DownloadManager::class.java))
                assertEquals(1, downloads.requestCount)
                // The download URL is built from the server URL and the newer version.
                assertEquals("${Stand.server.url}/download/app-0.2.0.apk", shadowOf(downloads.getRequest(0)).uri.toString())
            }
        }
    }

    @Test
    fun updateRequiredAnswerInTheBackgroundShowsTheUpdateScreenOnReturn() {
        startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.moveToState(Lifecycle.State.CREATED)
            Stand.server.newestVersion = "0.2.0"
            try {
                runBlocking { checkForUpdate(BuildConfig.VERSION_NAME) }
            } finally {
                Stand.server.newestVersion = BuildConfig.VERSION_NAME
            }
            // idle runs the queued main-looper work while the activity is still in the background.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { a -> settle { a.supportFragmentManager.findFragmentByTag("updateRequired")?.view != null } }
        }
    }

    @Test
    fun finishedDownloadGoesIntoAnInstallSessionCommittedWithItsStatusToMainActivity() {
        Robolectric.setupContentProvider(DownloadsProvider::class.java, "downloads")
        // 300,000 bytes of a repeating byte pattern are written where DownloadsProvider will serve
        // them.
        File(app.filesDir, "update.apk").writeBytes(ByteArray(300_000) { it.toByte() })
        MainActivity.UpdateDownloadReceiver().onReceive(app, downloadEnded(DownloadManager.STATUS_SUCCESSFUL))
        val installer = app.packageManager.packageInstaller
        val session = installer.allSessions.single()
        // Reporting success for the single session must deliver the install status by starting
        // MainActivity.
        shadowOf(installer).setSessionSucceeds(session.sessionId)
        val status = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, status.component!!.className)
    }

    @Test
    fun failedDownloadOpensNoInstallSession() {
        Robolectric.setupContentProvider(DownloadsProvider::class.java, "downloads")
        MainActivity.UpdateDownloadReceiver().onReceive(app, downloadEnded(DownloadManager.STATUS_FAILED))
        // A failed download must not open any install session.
        assertTrue(app.packageManager.packageInstaller.allSessions.isEmpty())
    }

    /** The system's broadcast for an update download that ended with [status]. */
    private fun downloadEnded(status: Int): Intent {
        val dm = app.getSystemService(DownloadManager::class.java)
        // enqueue returns an id from the shadow DownloadManager. The request's status is then set,
        // so the receiver sees the chosen outcome when it looks the id up.
        val id = dm.enqueue(DownloadManager.Request(Uri.parse("${Stand.server.url}/download/app-0.2.0.apk")))
        shadowOf(shadowOf(dm).getRequest(id)).status = status
        // The broadcast carries only the download id, as the system's completion broadcast does.
        return Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id)
    }
}
