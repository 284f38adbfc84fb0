package online.calsarex.client.android.activity

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.android.HandlerDispatcher
import online.calsarex.client.android.Application

/**
 * Shared base for the app's activities.
 */
abstract class BaseActivity : AppCompatActivity() {
    /** The app-wide dispatcher on the main looper. */
    val ui: HandlerDispatcher get() = Application.get().ui
}
