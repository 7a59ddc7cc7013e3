package api

import app.vip.price.VipPriceManager
import com.galneto.cleaner.business.vip.bean.VipPaidHistoryBean
import com.galneto.cleaner.data.user.UserBean
import com.galneto.cleaner.data.user.UserSession
import com.galneto.cleaner.util.ktx.postJsonRequest
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import json.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The VIP calls to the app's server (through [postJsonRequest]). Each answers the "data" text of
 * the reply; a failed call throws NetworkException.
 */
class ApiService {

    /** Price list text: {"vip_price_info_list":[...]}. */
    suspend fun fetchVipPrice(userId: String, token: String): String = withContext(Dispatchers.IO) {
        postJsonRequest("getVipPriceList", arrayOf("user_id" to userId, "token" to token))
    }

    /** The user as the server knows it (VIP state from its paid orders). */
    suspend fun fetchUserInfo(userId: String, token: String): UserBean? = withContext(Dispatchers.IO) {
        JsonParser.fromJson(
            postJsonRequest("getUserInfo", arrayOf("user_id" to userId, "token" to token)),
            UserBean::class.java
        )
    }

    /** The user's paid orders, newest first as the server sends them. */
    suspend fun fetchPaidHistory(userId: String, token: String): List<VipPaidHistoryBean> =
        withContext(Dispatchers.IO) {
            val data = postJsonRequest("getPaidHistory", arrayOf("user_id" to userId, "token" to token))
            Gson().fromJson<List<VipPaidHistoryBean>>(data, object : TypeToken<List<VipPaidHistoryBean>>() {}.type)
                ?: emptyList()
        }

    /** Refreshes the VIP data: the user's state and the price list. */
    suspend fun fetchData() {
        UserSession.refresh(this)
        val session = UserSession.Holder.instance
        VipPriceManager.applyVipPriceJson(fetchVipPrice(session.userId, session.token))
    }
}
