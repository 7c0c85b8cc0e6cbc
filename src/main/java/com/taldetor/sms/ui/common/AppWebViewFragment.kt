/*
 * Shows a web page inside the app. onViewCreated reads the url and toolbarTitle arguments, turns
 * on JavaScript, sets a chrome client and a client that reveals the error view when the main page
 * fails, then loads the url. The same views are stored in binding for WebNavClickListener and
 * WebViewChromeClient, which are given this fragment. binding is cleared when the view is
 * destroyed.
 */
package com.taldetor.sms.ui.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.sms.ui.WebNavClickListener
import app.sms.ui.WebViewChromeClient
import app.ui.RequestBuilder
import com.taldetor.sms.R

/**
 * In-app web page (terms from register): arguments url and toolbarTitle (blank: the page title
 * shows). Back walks the page history first; the error view retries the load.
 */
class AppWebViewFragment : Fragment() {

    /** chain: the WebView, method: progress bar, values: error view, target: toolbar title. */
    @JvmField
    var binding: RequestBuilder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_web_view, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The !! asserts that these ids exist in fragment_app_web_view; a missing one throws
        // before anything is wired.
        val web = view.findViewById<WebView>(R.id.web_view)!!
        val error = view.findViewById<LinearLayout>(R.id.web_error)!!
        val title = view.findViewById<TextView>(R.id.web_title)!!
        binding = AppWebViewBinding.bind(view)
        // requireArguments throws if the fragment was created without arguments; a missing key
        // inside them falls back to an empty string.
        val args = requireArguments()
        title.text = args.getString("toolbarTitle").orEmpty()
        view.findViewById<View>(R.id.web_back)!!.setOnClickListener(WebNavClickListener(this, 0))
        view.findViewById<View>(R.id.web_retry)!!.setOnClickListener(WebNavClickListener(this, 1))
        web.settings.javaScriptEnabled = true
        web.webChromeClient = WebViewChromeClient(this)
        // Only failures of the main frame show the error view, so a failed image or script inside
        // an otherwise loaded page leaves the page in view.
        web.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView, request: WebResourceRequest, err: WebResourceError) {
                if (request.isForMainFrame) error.visibility = View.VISIBLE
            }
        }
        web.loadUrl(args.getString("url").orEmpty())
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        binding = null
        super.onDestroyView()
    }
}
