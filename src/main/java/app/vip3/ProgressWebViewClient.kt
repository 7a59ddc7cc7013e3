/*
 * Swaps a progress bar and a web view while a page loads. On each page start the bar shows and the
 * web view hides, and each page finish reverses this. onReceivedError only calls the superclass.
 */
package app.vip3

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.galneto.cleaner.business.vip.ui.activity.VipAddServiceActivity

/**
 * The web view held here is the one whose visibility is toggled, not the view argument passed to
 * the callbacks.
 */
class ProgressWebViewClient(private val activity: VipAddServiceActivity, private val webView: WebView) : WebViewClient() {

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.binding2.progressBar.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    override fun onPageStarted(view: WebView?,
        url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.binding2.progressBar.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }
}
