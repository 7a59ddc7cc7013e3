package adtest

import admodel.AdData
import app.ad.callback.AdListener
import com.talrobex.newad.NewAdTestActivity
import toast.ToastUtil

/** The ad test page's load result: a loaded ad is shown in the page, a failure is toasted. */
class TestAdCallback(private val activity: NewAdTestActivity) : AdListener {
    override fun onEventError(code: Int, msg: String) {
        ToastUtil.show("load failed: $code $msg")
    }

    override fun onAdReady(adData: AdData) {
        activity.showAd(adData)
    }
}
