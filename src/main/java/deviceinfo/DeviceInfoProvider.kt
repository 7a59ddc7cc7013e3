package deviceinfo

import android.os.Build
import app.common.CoroutineUtils
import core.Global
import org.json.JSONObject

/**
 * The device description sent with a pay order: model, brand, OS and app version, machine id.
 * [update] takes a fresh snapshot; [device] answers the last one.
 */
class DeviceInfoProvider private constructor() {

    private var snapshot = JSONObject()

    fun update(source: Any? = null) {
        val json = JSONObject()
        json.put("brand", Build.BRAND ?: "")
        json.put("model", Build.MODEL ?: "")
        json.put("os", "android")
        json.put("os_version", Build.VERSION.RELEASE ?: "")
        json.put("sdk_int", Build.VERSION.SDK_INT)
        json.put("mid", Global.deviceInfo.getMid())
        json.put("m2", Global.deviceInfo.getM2())
        val context = CoroutineUtils.appInstance
        if (context != null) {
            json.put("pkg", context.packageName)
            json.put("appver", Global.appInfo?.versionCode ?: 0)
        }
        snapshot = json
    }

    fun device(): JSONObject {
        if (snapshot.length() == 0) update()
        return JSONObject(snapshot.toString())
    }

    companion object {
        private val instance = DeviceInfoProvider()

        @JvmStatic
        fun getInstance(): DeviceInfoProvider = instance
    }
}
