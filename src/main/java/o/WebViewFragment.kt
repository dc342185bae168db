/*
 * Shows a file in a WebView, with a progress bar visible while a page loads. newInstance stores
 * the URL under "image-file-url", and onViewCreated reads it back, configures the WebView and
 * loads the URL built by FileType.buildUrl. WebClient keeps a reference to the fragment so it can
 * show the progress bar when a page starts and hide it when the page finishes, and it logs load
 * errors.
 */
package o

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewFragment : BaseBindingFragment<WebViewBinding>() {

    override val layoutId = R.layout.fragment_web_page
    override val titleResId = R.string.attachment
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must match the one newInstance writes.
        val fileUrl = arguments?.getString("image-file-url", "")
        mBinding.webView.apply {
            webViewClient = WebClient(this@WebViewFragment)
            settings.javaScriptEnabled = true
            settings.builtInZoomControls = true
            // A wide viewport with an initial scale of 1 starts the page fully zoomed out, and the
            // built-in zoom controls let the user enlarge it.
            settings.useWideViewPort = true
            setInitialScale(1)
            webChromeClient = WebChromeClient()
            loadUrl(FileType.buildUrl(fileUrl!!))
        }
    }


    class WebClient(private val fragment: WebViewFragment) : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            fragment.mBinding.progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            fragment.mBinding.progressBar.visibility = View.GONE
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Errors are only logged; the progress bar is left as onPageStarted and onPageFinished
            // set it.
            AppLogger.logDebug("Weberror $error")

        }
    }

    override fun onViewDestroyed(view: View) {
    }

    companion object {
        /** The screen for the file at url (its "image-file-url"). */
        fun newInstance(url: String) = WebViewFragment().apply { arguments = Bundle().apply { putString("image-file-url", url) } }
    }
}
