/*
 * Moves on from the animation activity: navigate first hands RewardVideoLauncher an intent for the
 * reward video activity, then starts the main activity with a boolean extra and closes the current
 * screen.
 */
package app.selroria.animation

import android.content.Intent
import com.galneto.cleaner.business.m.RewardVideoLauncher
import com.galneto.cleaner.business.vip.clean.NonSelroRiaAnimationActivity
import com.galneto.cleaner.business.vip.clean.NonSelroRiaRewardVideoActivity
import com.galneto.cleaner.home.MainActivity

class NextScreenNavigator(
    private val activity: NonSelroRiaAnimationActivity
) {

    suspend fun navigate() {
        val intent = Intent(activity, NonSelroRiaRewardVideoActivity::class.java)
        RewardVideoLauncher.launch(activity, "new_scan_result_video", intent = intent)
        val vipIntent = MainActivity.newIntent()
        vipIntent.putExtra("shoe_vip_dialog", true)
        activity.startActivity(vipIntent)
        // finish runs after startActivity, so the animation screen is not left on the back stack
        // behind the main activity.
        activity.finish()
    }

}
