/*
 * Shows a JavaScript-enabled WebView that starts at startUrl and closes itself once navigation
 * reaches the bare root of that URL's host. On that navigation it pops itself off the parent back
 * stack and posts an empty "browser-result" fragment result. A button lays a QRFragment for the
 * same URL over the page as a child back-stack entry. The back key walks the WebView history
 * first. A progress view fades in and out as pages start and finish. startUrl and the WebView
 * history are saved to the bundle, so a recreated fragment restores its pages instead of
 * reloading.
 */
package online.calsarex.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch
import online.calsarex.client.android.R
import online.calsarex.client.android.databinding.FragBrowserBinding

/**
 * Bundle key for startUrl, read back in onCreateView.
 */
private const val STATE_KEY_URL = "url"

/**
 * Bundle key for the WebView's own saved history bundle.
 */
private const val STATE_KEY_WEBVIEW = "webview"

class BrowserFragment : BaseFragment() {
    companion object {
        const val TAG = "BrowserFragment"
    }
    private lateinit var binder: FragBrowserBinding
    /**
     * Set this before the view is created, because onCreateView loads it and the termination check
     * compares against its host.
     */
    var startUrl: String = ""

    /**
     * binder is assigned in onCreateView, so this relies on the view having been created before
     * state is saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(STATE_KEY_URL, startUrl)
        val state = bundleOf()
        binder.vWebView.saveState(state)
        outState.putBundle(STATE_KEY_WEBVIEW, state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A saved value wins over the current one; with no saved state, or no saved key, the field
        // keeps what the caller set.
        startUrl = savedInstanceState?.getString(STATE_KEY_URL, startUrl) ?: startUrl
        val currentWebviewState = savedInstanceState?.getBundle(STATE_KEY_WEBVIEW)

        val binding = FragBrowserBinding.inflate(inflater)
        binder = binding

        binding.vOpenQR.setOnClickListener {
            val t = childFragmentManager.beginTransaction()
            t.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
            // The QR overlay is added on top of vRoot with a back-stack entry, so back removes the
            // overlay before leaving the browser.
            t.add(R.id.vRoot, QRFragment(startUrl))
            t.addToBackStack("browser-qr")
            t.commit()
        }

        // WebView
        val webView = binding.vWebView
        webView.settings.javaScriptEnabled = true
        // Returning false when there is no WebView history lets the host handle back normally.
        webView.setOnKeyListener { v, code, ev ->
            if (ev.action == KeyEvent.ACTION_DOWN) {
                if (ev.keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack()
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }
        webView.webViewClient = object : WebViewClient() {
            private var pagesInProgress = mutableSetOf<String>()

            override fun doUpdateVisitedHistory(
                view: WebView?,
                url: String?,
                isReload: Boolean
            ) {
                super.doUpdateVisitedHistory(view, url, isReload)
                Log.w(TAG, "Navigated to $url")

                val shouldTerminate = url != null && url.toUri().let {
                    it != null && it.host == startUrl.toUri().host && it.pathSegments.isEmpty() && it.queryParameterNames.isEmpty() && it.encodedFragment.isNullOrEmpty()
                }

                if (shouldTerminate) {
                    // success, terminate
                    // terminate fragment
                    try {
                        // Once the state is saved, the pop waits until the fragment is resumed again.
                        lifecycleScope.launch { withResumed { this@BrowserFragment.parentFragmentManager.popBackStack() } }
                        // setFragmentResult throws IllegalStateException when there is no parent
                        // manager, and the empty catch swallows it.
                        setFragmentResult("browser-result", Bundle.EMPTY)
                        Log.w(TAG, "Terminating fragment~")
                    } catch (_: IllegalStateException) {
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The set is keyed by URL and is only logged; the progress fade does not depend on
                // it.
                pagesInProgress.add(url!!)
                startProgress(binding)
                Log.w(TAG, "Page started $url, $pagesInProgress")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                pagesInProgress.remove(url!!)
                endProgress(binding)
                Log.w(TAG, "Page finished $url, left $pagesInProgress")
            }
        }

        // Restoring the saved history keeps the back stack and current page, while a fresh view
        // loads startUrl.
        if (currentWebviewState != null) {
            // restore
            Log.w(TAG, "Restore state")
            webView.restoreState(currentWebviewState)
        } else {
            Log.w(TAG, "New state")
            webView.loadUrl(startUrl)
        }

        return binding.root
    }

    private fun startProgress(binding: FragBrowserBinding) {
        // Cancelling first stops a running fade so the new target alpha replaces it instead of
        // racing it.
        binding.vProgress.animate().cancel()
        binding.vProgress.animate().alpha(1f).setDuration(300).start()
    }

    private fun endProgress(binding: FragBrowserBinding) {
        binding.vProgress.animate().cancel()
        binding.vProgress.animate().alpha(0f).setDuration(300).start()
    }
}
