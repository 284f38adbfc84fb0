package online.calsarex

import android.graphics.Bitmap
import androidx.test.core.app.ActivityScenario
import java.io.File
import online.calsarex.client.android.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app in its host here: Robolectric creates the Application from the manifest and
 * launches MainActivity against the API stand-in, then saves a screenshot and prints the log.
 * Not part of the test run: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * Draws the launched screen into target/start.png for a look by eye; it asserts nothing.
     */
    @Test
    fun start() {
        startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle { true }
            scenario.onActivity { activity ->
                val root = activity.window.decorView
                // createBitmap throws when either size is zero.
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(android.graphics.Canvas(bitmap))
                // Relative to the working directory of the test run.
                val file = File("target/start.png").absoluteFile
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("Screenshot: $file")
            }
        }
    }
}
