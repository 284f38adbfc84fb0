/*
 * Runs a login flow as a small state machine whose `State` picks which of three layouts is shown
 * inside one `FrameLayout`. With no state or `EmailEntered` it shows the e-mail form. With
 * `WaitingForCode` it shows the code form with back, resend and a timer. With `CodeSuccess` it
 * shows a screen that pops the back stack. Handlers change `state` and call `replaceView` to swap
 * the layout. The state is saved to and read from the instance bundle as JSON under the key
 * "state".
 */
package online.calsarex.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.datastore.core.DataStore
import androidx.lifecycle.lifecycleScope
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import online.calsarex.api.Api
import online.calsarex.client.android.R
import online.calsarex.client.android.databinding.FragEmailConfirmBinding
import online.calsarex.client.android.databinding.FragEmailSubmitBinding
import online.calsarex.client.android.databinding.FragEmailSuccessBinding
import online.calsarex.util.attachmentScope

/**
 * Inside this class, `Nothing` means the nested `State` object, not Kotlin's `Nothing` type, so
 * the default starts the flow at the e-mail form.
 */
class LoginFragment(var state: State = Nothing) : BaseFragment() {

    @Serializable
    sealed class State

    @Serializable
    object Nothing : State()

    @Serializable
    data class EmailEntered(
        val email: String,
    ) : State()

    @Serializable
    data class WaitingForCode(
        val email: String,
        val lastRqTime: Long,
    ) : State()

    @Serializable
    data class CodeSuccess(
        val email: String,
        val code: String,
    ) : State()

    lateinit var root: FrameLayout

    /**
     * Read once, when the fragment is constructed.
     */
    val client = online.calsarex.client.android.Application.get().client

    /**
     * A null code from `Api.handleErrors` returns normally; any other code becomes a `CodeError`.
     */
    fun handleErrors(jsonResp: JsonObject) {
        when (val error = Api.handleErrors(jsonResp)) {
            null -> {}
            Api.ERR_APP_UPDATE_REQUIRED -> throw CodeError(error)
            else -> throw CodeError(error)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key "state" must match the key read in `onViewStateRestored` and `onCreateView`.
        outState.putString("state", Json.encodeToString(State.serializer(), state))
        Log.w(TAG, "Saved state ${Json.encodeToString(State.serializer(), state)}")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Decoding runs here as well as in onCreateView, from the same bundle, so it gives the
        // state that the section view was built from.
        state = savedInstanceState
            ?.getString("state")
            ?.let { Json.decodeFromString(State.serializer().nullable, it) }
            ?: state
        Log.w(TAG, "Restore state ${Json.encodeToString(State.serializer(), state)}")
    }

    /**
     * `CodeError` gets a text per known code, or the raw code for others; `IOException` and every
     * other throwable each get one fixed text.
     */
    fun errorToText(e: Throwable) = when (e) {
        is CodeError -> when (e.code) {
            Api.ERR_INVALID_REASON_OR_EMAIL -> "Очень странный e-mail"
            Api.ERR_INVALID_OTP -> "Неправильный код"
            else -> "Непонятная ошибка — ${e.code}"
        }

        is IOException -> "Проблемы со свя~"
        else -> "Кажется, проблемы сверху. Подождите, или обратитесь за помощью."
    }

    /**
     * Returns a different binding type per state. Callers use only `.root`, so each branch must
     * keep its views reachable from that root.
     */
    fun currentSectionView() = when (val matchState = state) {
        Nothing, is EmailEntered -> FragEmailSubmitBinding.inflate(layoutInflater).apply {
            email = (matchState as? EmailEntered)?.email
            next.setOnClickListener {
                // The submit work runs on the IO dispatcher in the fragment's lifecycle scope, not
                // the view's.
                lifecycleScope.launch(Dispatchers.IO) {
                    submitEmail(this@apply)
                }
            }
        }

        is WaitingForCode -> FragEmailConfirmBinding.inflate(layoutInflater).apply {
            email = matchState.email
            // Cannot be null, since it was set from `matchState.email` just above.
            val email = this.email!!

            prev.setOnClickListener {
                loading = false
                state = EmailEntered(email)
                replaceView()
            }

            // The timer and the resend request both run in this scope, taken from the refresh
            // button, not in `lifecycleScope`.
            val attScope = vRefreshCode.attachmentScope()
            startTimer(attScope, this@LoginFragment, this)

            vRefreshCode.setOnClickListener {
                loading = true
                errorMessage = null
                state = WaitingForCode(email, System.currentTimeMillis())
                vRefreshCode.animate().rotationBy(360f).setDuration(200).start()
                lifecycleScope.launch(Dispatchers.IO) {
                    requestCodeAfterDelay(email, attScope, this@apply)
                }
            }

            next.setOnClickListener {
                lifecycleScope.launch(Dispatchers.IO) {
                    submitCode(this@apply, email, matchState)
                }
            }
        }

        is CodeSuccess -> FragEmailSuccessBinding.inflate(layoutInflater).apply {
            next.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    internal fun startTimer(attScope: CoroutineScope, fragment: LoginFragment, binding: FragEmailConfirmBinding) {
        attScope.launch {
            fragment.runTimer(binding)
        }
    }

    /**
     * Touches views, so it must run on the main thread; the back listener calls it from a click.
     */
    fun replaceView() {
        root.removeAllViews()
        root.addView(currentSectionView().root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A saved bundle overrides the state passed to the constructor; with no bundle, or no
        // "state" key, or a decoded null, the current state stays.
        state = savedInstanceState
            ?.getString("state")
            ?.let { Json.decodeFromString(State.serializer().nullable, it) }
            ?: state

        // Inflated without a parent; the caller attaches the returned view.
        val view = inflater.inflate(R.layout.frag_login_root, null, false)

        root = view.findViewById(R.id.vRoot)

        root.addView(currentSectionView().root)

        return view
    }

    /**
     * Extends `Error`, so `catch (e: Exception)` blocks do not catch it.
     */
    class CodeError(val code: String) : Error("Error code: $code")

    companion object {
        val TAG = "LoginFragment"
        /**
         * Reading it before assignment throws `UninitializedPropertyAccessException`.
         */
        lateinit var store: DataStore<State>
    }
}
