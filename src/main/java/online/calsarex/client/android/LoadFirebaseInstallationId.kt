/*
 * Awaits the Firebase installation ID, stores it on Application, then reports it to Intercom as a
 * custom user attribute.
 */
package online.calsarex.client.android

import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.installations.installations
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import kotlinx.coroutines.tasks.await

internal suspend fun Application.loadFirebaseInstallationId() {
    // A failed task throws from await, so the Intercom update and the log are skipped.
    this.firebaseInstallationId = Firebase.installations.id.await()
    Intercom.client().updateUser(
        UserAttributes.Builder()
            .withCustomAttribute("firebase_installation_id", this.firebaseInstallationId)
            .build(),
    )
    Log.w("AmneziaWG/Application", "FB done " + this.firebaseInstallationId)
}
