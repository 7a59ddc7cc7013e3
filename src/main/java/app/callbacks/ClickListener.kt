package app.callbacks

import android.view.View
import app.dialog2.AlipayUnSignDialog
import com.galneto.cleaner.home.AdTestActivity
import com.talrobex.ad.cache.AdBridgeLoader

/**
 * Click handler of two screens, picked by [type]: 9 loads a test splash ad on the ad test page and
 * shows it in the page once loaded,
 * 10 closes the Alipay unsign dialog without doing anything.
 */
class ClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            9 -> {
                val activity = target as AdTestActivity
                val builder = AdBridgeLoader.Builder()
                builder.activity = activity
                builder.context = activity
                builder.adPos = "app_start_splash"
                builder.adContainer = activity.viewBinding.root
                builder.autoRefresh = false
                builder.autoLoadEnabled = true
                builder.build().loadAd()
            }
            else -> (target as AlipayUnSignDialog).dismiss()
        }
    }
}
