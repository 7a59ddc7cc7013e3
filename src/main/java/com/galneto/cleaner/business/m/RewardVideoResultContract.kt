/*
 * Wraps the reward video screen as an activity result contract for the fixed position
 * reward_unlock_vip, taking no input.
 */
package com.galneto.cleaner.business.m

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * 激励视频 Activity Result Contract
 * 参数：空
 * 返回：结果码为 1000 时为 true
 */
class RewardVideoResultContract : ActivityResultContract<Void?, Boolean>() {
    val adPos = "reward_unlock_vip"
    val loadingText = ""

    override fun createIntent(context: Context, input: Void?): Intent {
        return CoinVideoActivity.buildIntent(adPos, loadingText)
    }

    /**
     * Any result code other than 1000, including a cancelled screen, yields false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == 1000
    }

}
