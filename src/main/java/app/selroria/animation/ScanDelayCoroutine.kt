/*
 * startScan suspends the calling coroutine for a fixed time, then switches to the main thread to
 * call openCleanAnimation, checking neither scanFinished nor adClosed.
 */
package app.selroria.animation

import com.galneto.cleaner.business.vip.clean.NonSelroRiaScanAnimationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ScanDelayCoroutine(
    private val activity: NonSelroRiaScanAnimationActivity
) {

    suspend fun startScan() {
        // 等待 15 秒后进入清理动画
        delay(15000)
        withContext(Dispatchers.Main) {
            NonSelroRiaScanAnimationActivity.openCleanAnimation(activity)
        }
    }

}
