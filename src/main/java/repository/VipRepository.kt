package repository

import api.ApiService
import app.vip.price.VipPriceManager
import com.galneto.cleaner.data.user.UserSession
import logging.Logger

/**
 * VIP data of the VIP pages: prices into [VipPriceManager], the user into [UserSession].
 */
class VipRepository(val apiService: ApiService) {

    /** Loads the current price list; on failure the saved list stays. */
    suspend fun initialLoad() {
        try {
            val session = UserSession.Holder.instance
            VipPriceManager.applyVipPriceJson(apiService.fetchVipPrice(session.userId, session.token))
        } catch (e: Exception) {
            Logger.debug("VipRepository", "load vip price failed: ${e.message}")
        }
    }

    /** After a payment: the user's VIP state and the prices again. */
    suspend fun refresh() {
        try {
            apiService.fetchData()
        } catch (e: Exception) {
            Logger.debug("VipRepository", "refresh failed: ${e.message}")
        }
    }
}
