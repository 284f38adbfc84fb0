/*
 * Drives MainActivity's email sign-in flow under Robolectric: opening the login fragment,
 * submitting an email, confirming the code that Stand.server issued, and checking what the app
 * then stores. Private extension helpers find the single LoginFragment and treat the data binding
 * of its first child view as the current step. They move between steps by clicking a button and
 * then calling settle until the expected binding class appears. The tests cover a rejected
 * address, going back, resending the code, a wrong code, activity recreation while waiting for the
 * code, and a server that cannot be reached.
 */
package online.calsarex

import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ActivityScenario
import apiserver.ApiServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.Application
import online.calsarex.client.android.databinding.FragEmailConfirmBinding
import online.calsarex.client.android.databinding.FragEmailSubmitBinding
import online.calsarex.client.android.databinding.FragEmailSuccessBinding
import online.calsarex.client.android.activity.MainActivity
import online.calsarex.fragment.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Returns null when no LoginFragment is attached. Because singleOrNull is used, it also
     * returns null when more than one is attached. The tests use a null result to tell that the
     * login flow has closed.
     */
    private fun MainActivity.login() = supportFragmentManager.fragments.filterIsInstance<LoginFragment>().singleOrNull()

    /**
     * The current step is whatever binding is attached to the first child of the fragment's root
     * view. It is null before the fragment has a view, so callers can wait on it with an is-check.
     */
    private fun MainActivity.section(): ViewDataBinding? =
        login()?.view?.let { DataBindingUtil.getBinding(login()!!.root.getChildAt(0)) }

    /**
     * Types into the first EditText found depth first under the binding's root, so each step must
     * have its input as its first text field.
     */
    private fun ViewDataBinding.type(text: String) = root.find<EditText>().setText(text)

    /**
     * Clicking the main screen's login button opens the flow. The cast below holds because settle
     * returns only once the condition is true and throws on timeout.
     */
    private fun MainActivity.openLogin(): FragEmailSubmitBinding {
        binding.vLoginButton.performClick()
        settle { section() is FragEmailSubmitBinding }
        return section() as FragEmailSubmitBinding
    }

    /**
     * Must be called while on the submit step. It returns only once the flow has reached the
     * confirm step, which happens only if the email was accepted.
     */
    private fun MainActivity.submit(email: String): FragEmailConfirmBinding {
        val submit = section() as FragEmailSubmitBinding
        submit.type(email)
        submit.next.performClick()
        settle { section() is FragEmailConfirmBinding }
        return section() as FragEmailConfirmBinding
    }

    @Test
    fun signInByEmailCode() {
        val app = startedApp()
        val email = "new.user@example.com"
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val submit = activity.openLogin()
                // An address without an at-sign must be refused: the error text appears, and
                // Stand.server must hold no code for it.
                submit.type("no-at-sign.example.com")
                submit.next.performClick()
                settle { submit.errorMessage != null }
                assertEquals("Очень странный e-mail", submit.errorMessage)
                assertNull(Stand.server.codeFor("no-at-sign.example.com"))

                var confirm = activity.submit(email)
                // The timer text is filled in asynchronously. The regex accepts only a minute of 4
                // or 5 followed by two second digits, for example 4:59.
                settle { confirm.timer != null }
                assertTrue(confirm.timer!!, confirm.timer!!.matches(Regex("[45]:\\d\\d")))

                // Going back must keep the typed email in the submit field. Submitting again
                // produces a new confirm binding, so confirm is reassigned.
                confirm.prev.performClick()
                settle { activity.section() is FragEmailSubmitBinding }
                assertEquals(email, activity.section()!!.root.find<EditText>().text.toString())
                confirm = activity.submit(email)

                // lastRqTime of the WaitingForCode state marks the last code request. The 5 ms
                // sleep makes the refreshed request's time strictly greater, which the wait below
                // relies on.
                val sent = (activity.login()!!.state as LoginFragment.WaitingForCode).lastRqTime
                val firstCode = Stand.server.codeFor(email)
                Thread.sleep(5)
                confirm.vRefreshCode.performClick()
                settle { (activity.login()!!.state as LoginFragment.WaitingForCode).lastRqTime > sent && !confirm.loading }
                // A refresh may or may not change the code, so either a new code or a shown timer
                // ends this wait.
                settle { Stand.server.codeFor(email) != firstCode || confirm.timer != null }

                val code = Stand.server.codeFor(email)!!
                // Picks a six-digit code that always differs from the real one: 111111 if the real
                // code is 000000, otherwise 000000.
                confirm.type(if (code == "000000") "111111" else "000000")
                confirm.next.performClick()
                settle { confirm.errorMessage != null }
                assertEquals("Неправильный код", confirm.errorMessage)

                confirm.type(code)
                confirm.next.performClick()
                settle { activity.section() is FragEmailSuccessBinding }
                // Success must set the in-memory email and also persist both the email and the
                // login data. Reading the first value of the DataStore's data flow gives what is
                // currently stored.
                assertEquals(email, app.email.get())
                val stored = runBlocking { app.preferencesDataStore.data.first() }
                assertEquals(email, stored[Application.emailKey])
                assertNotEquals(null, stored[Application.loginDataKey])
                // Signing in is expected to leave the app with a tunnel, which is waited for here.
                settle { app.tunnel.get() != null }

                (activity.section() as FragEmailSuccessBinding).next.performClick()
                // Closing the success step removes the LoginFragment. The main screen then shows
                // the email and hides the login button.
                settle { activity.login() == null }
                assertEquals(email, activity.binding.vEmail.text.toString())
                assertEquals(false, activity.binding.vLoginButton.isShown)
            }
        }
    }

    @Test
    fun waitingForTheCodeSurvivesARecreation() {
        startedApp()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { it.openLogin(); it.submit("again@example.com") }
            // recreate destroys and rebuilds the activity. The confirm step with its email must
            // come back instead of the flow restarting at the submit step.
            scenario.recreate()
            scenario.onActivity {
                settle { it.section() is FragEmailConfirmBinding }
                assertEquals("again@example.com", (it.section() as FragEmailConfirmBinding).email)
            }
        }
    }

    @Test
    fun unreachableServerShowsTheConnectionText() {
        val app = startedApp()
        // Starts an ApiServer and stops it at once, which leaves a URL where nothing answers.
        val gone = ApiServer().start().also { it.stop() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val submit = activity.openLogin()
                // apiUrl is switched only after the fragment has opened, so only the email
                // submission goes to the stopped server.
                app.apiUrl = gone.url
                submit.type("user@example.com")
                submit.next.performClick()
                settle { submit.errorMessage != null }
                assertEquals("Проблемы со свя~", submit.errorMessage)
                // After the failure, the next button must be enabled again so that the user can
                // retry.
                assertTrue(submit.next.isEnabled)
            }
        }
    }
}
