/*
 * A WebChromeClient whose title callback only defers to the default behaviour.
 */
package app.vip3

import android.webkit.WebChromeClient
import android.webkit.WebView

class TitleWebChromeClient : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }
}
