/*
 * Plays the dialog's reward video; Success reports 2 to onConfirm, then dismisses, and any other
 * result only shows an error toast.
 */
package vip

import com.galneto.cleaner.business.m.RewardVideoLauncher
import com.galneto.qnqlw.R
import toast.ToastUtil

internal suspend fun UseFunctionWayDialog.rewardUnlock() {
    when (RewardVideoLauncher.launch(hostContext, "reward_unlock_vip")) {
        is RewardVideoLauncher.LaunchResult.Success -> {
            onConfirm.invoke(2)
            dismiss()
        }
        else -> {
            ToastUtil.show(R.string.mm_video_error)
        }
    }
}
