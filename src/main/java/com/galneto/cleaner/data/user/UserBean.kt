/*
 * A Gson-mapped user record whose visitor code decides the user's status. Helper methods test that
 * code against the companion constants. vipUser, isLogin and validUser also return true when
 * GlobalConfig reports a local VIP. createGuest builds a not-logged-in user with no membership.
 */
package com.galneto.cleaner.data.user

import com.google.gson.annotations.SerializedName
import app.ads.GlobalConfig

data class UserBean(
    // 用户类型
    @SerializedName(value = "visitor") val visitor: Int,
    // 用户id
    @SerializedName(value = "id") val id: String,
    // 用户名称
    @SerializedName(value = "nickname") val nickname: String,
    // 用户头像
    @SerializedName(value = "head_img_url") val headImgUrl: String,
    // VIP头像
    @SerializedName(value = "vip_img_url") val vipImgUrl: String,
    // 购买维保的类型
    @SerializedName(value = "count_type") val countType: Int,
    // 会员有效期(-1表示无效）
    @SerializedName(value = "membership_validity") val membershipValidity: Long,
    // 是否有折扣
    @SerializedName(value = "discount") val discount: Boolean,
    // 用户token
    @SerializedName(value = "token") val token: String,
    // 是否订阅状态
    @SerializedName(value = "subscribe") val subscribe: Boolean?,
    // 账号类型与状态码（只作记录；VIP 只看 visitor）
    @SerializedName(value = "type") val type: Int = 0,
    @SerializedName(value = "code") val code: String? = null
) {

    fun isLocalVipUser() = GlobalConfig.instance.hasLocalVip()

    fun normalUser() = visitor == NORMAL_USER

    /**
     * A local VIP counts as VIP whatever visitor holds.
     */
    fun vipUser() = visitor == VIP_USER || isLocalVipUser()

    /**
     * INVALID_VALUE (-1) marks no membership, and the guest from createGuest carries it.
     */
    fun invalidMembershipValidity() = INVALID_VALUE == membershipValidity

    fun isLogin(): Boolean {
        return isLocalVipUser() || (visitor == NORMAL_USER || visitor == VIP_USER)
    }

    /**
     * 是否为有效用户[一切有身份的用户都是有效用户]
     */
    fun validUser(): Boolean {
        // Unlike isLogin, this also accepts NO_LOGIN_USER, so a guest is valid but not logged in.
        // INVALID_USER or any other code fails unless a local VIP is present.
        return isLocalVipUser() || ((visitor == NORMAL_USER) || (visitor == VIP_USER) || (visitor == NO_LOGIN_USER))
    }

    override fun toString(): String {
        // subscribe, type and code are left out of the string.
        return "User(visitor=$visitor, id='$id', nickname='$nickname', headImgUrl='$headImgUrl', vipImgUrl='$vipImgUrl', countType=$countType, membershipValidity='$membershipValidity', discount = '$discount' token='$token')"
    }

    fun getCountTypeString(index: Int): String {
        val countTypeString = when (index) {
            1 -> "连续包年"
            0 -> "普通用户"
            2 -> "连续包月"
            3 -> "一年"
            4 -> "一个月"
            5 -> "三个月"
            6 -> "终身"
            else -> ""
        }
        // Non-VIP users always get 普通用户 whatever the index is. For a VIP, index 2 gives 连续包月 and
        // an unknown index gives an empty string.
        return if (vipUser()) countTypeString else "普通用户"
    }

    companion object {
        // 未登录用户
        const val NO_LOGIN_USER = 0
        // 普通注册用户
        const val NORMAL_USER = 1
        // 会员用户
        const val VIP_USER = 2
        // 无效用户
        const val INVALID_USER = 3
        // 无效维保时间
        const val INVALID_VALUE: Long = -1

        /**
         * type and code keep their defaults of 0 and null.
         */
        fun createGuest() = UserBean(
            NO_LOGIN_USER, // 未登录用户
            "0", // 用户id
            "", // 用户名称
            "", // 用户头像
            "", // VIP头像
            0, // 购买类型
            INVALID_VALUE, // 会员有效期(-1表示无效）
            false, // 默认无折扣
            "", // 用户token
            false//默认非订阅
        )
    }
}
