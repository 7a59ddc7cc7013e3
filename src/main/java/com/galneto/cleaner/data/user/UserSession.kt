package com.galneto.cleaner.data.user

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import api.ApiService
import com.google.gson.Gson
import json.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger
import prefs.PrefStore

/**
 * The signed-in user and its VIP state. The user is kept in prefs across starts; a device with no
 * saved user starts as a guest. Only the app's server changes the VIP state (through
 * [refreshUserInfo] after a paid order).
 */
class UserSession private constructor() {

    object Holder {
        @JvmField
        val instance = UserSession()
    }

    // Set through the constructor: the first caller may be a worker thread.
    @JvmField
    val userLiveData = MutableLiveData<UserBean>(
        JsonParser.fromJson(PrefStore.getString(KEY_USER, "", FILE), UserBean::class.java) ?: UserBean.createGuest())

    /** The current user; a guest until the server says otherwise. */
    val user: UserBean
        get() = userLiveData.value ?: UserBean.createGuest()

    val userId: String
        get() = user.id

    val token: String
        get() = user.token

    fun isLoggedIn(): Boolean = user.isLogin()

    fun setUser(bean: UserBean) {
        PrefStore.putString(KEY_USER, Gson().toJson(bean), FILE)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            userLiveData.value = bean
        } else {
            userLiveData.postValue(bean)
        }
    }

    /** Back to a guest account. */
    fun logout() {
        setUser(UserBean.createGuest())
    }

    companion object {
        private const val FILE = "user_session"
        private const val KEY_USER = "sp_user_info"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Asks the app's server for the current user (VIP state included) and keeps the answer;
         * a failed request keeps the user as it is.
         */
        @JvmStatic
        fun refreshUserInfo() {
            scope.launch { refresh(ApiService()) }
        }

        /** [refreshUserInfo] on the calling (background) thread. */
        @JvmStatic
        fun refreshBlocking() = runBlocking { refresh(ApiService()) }

        suspend fun refresh(service: ApiService) {
            val session = Holder.instance
            try {
                service.fetchUserInfo(session.userId, session.token)?.let { session.setUser(it) }
            } catch (e: Exception) {
                Logger.debug("UserSession", "refresh user failed: ${e.message}")
            }
        }
    }
}
