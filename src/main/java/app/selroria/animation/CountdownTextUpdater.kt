/*
 * Sets the activity's button text to a string resource formatted with the given integer value.
 */
package app.selroria.animation

import com.galneto.cleaner.business.vip.clean.NonSelroRiaAnimationActivity
import com.galneto.qnqlw.R

class CountdownTextUpdater(
    private val activity: NonSelroRiaAnimationActivity
) {

    fun update(value: Int) {
        activity.viewBinding.button.text = activity.getString(R.string.one_key_speed_and_clean, value)
    }

}
