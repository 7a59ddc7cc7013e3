/*
 * Singleton that builds the WeChat IWXAPI with the application instance and registers the app id
 * in init, on first access. It holds a settable ResultCallback.
 */
package app.wechat

import androidx.lifecycle.MutableLiveData
import app.common.CoroutineUtils
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatRegistrar {

    val api: IWXAPI = WXAPIFactory.createWXAPI(
        CoroutineUtils.appInstance,
        "YOUR_WECHAT_APP_ID"
    )
    var resultCallback: ResultCallback? = null
    init {
        MutableLiveData<Pair<Int?, String?>>()
        MutableLiveData<Pair<Int?, String?>>()
        api.registerApp("YOUR_WECHAT_APP_ID")
    }
}
