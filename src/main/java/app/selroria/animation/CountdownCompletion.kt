/*
 * onCompletion runs NextScreenNavigator in a coroutine on the activity's lifecycle scope, which
 * cancels the coroutine if the activity is destroyed.
 */
package app.selroria.animation

import androidx.lifecycle.lifecycleScope
import com.galneto.cleaner.business.vip.clean.NonSelroRiaAnimationActivity
import kotlinx.coroutines.launch

class CountdownCompletion(
    private val activity: NonSelroRiaAnimationActivity
) {

    fun onCompletion() {
        activity.lifecycleScope.launch {
            NextScreenNavigator(activity).navigate()
        }
    }

}
