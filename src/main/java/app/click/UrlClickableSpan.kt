/*
 * Clickable text span that opens a fixed page in TalrobexBrowserActivity when tapped and draws its
 * text in one fixed color.
 */
package app.click

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.galneto.cleaner.business.ui.TalrobexBrowserActivity

class UrlClickableSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(view: View) {
        context.startActivity(TalrobexBrowserActivity.newIntent("http://api.app.example/cms/clear/page/hyxy.html"))
    }

    override fun updateDrawState(ds: TextPaint) {
        // Not calling super drops ClickableSpan's default underline and link color, so only this
        // color is applied.
        ds.color = Color.parseColor("#3758E4")
    }
}
