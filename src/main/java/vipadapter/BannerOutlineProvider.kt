package vipadapter

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.galneto.cleaner.util.ktx.dpToPx

/** Rounded corners for the VIP banner (clipToOutline). */
class BannerOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, dpToPx(10).toFloat())
    }
}
