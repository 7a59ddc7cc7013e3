/*
 * Function object that opens ApplyPermissionActivity with two intents in extras: storage cleaning
 * to go on to and the main screen to return to.
 */
package vip

import android.content.Context
import android.content.Intent
import app.common.CoroutineUtils
import com.galneto.cleaner.business.clean.ApplyPermissionActivity
import com.galneto.cleaner.home.MainActivity
import com.galneto.cleaner.home.clean.StorageCleanActivity

internal class OpenPermissionAction(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // The target intent is built from the app instance, but the caller's context starts it.
        context.startActivity(
            Intent(CoroutineUtils.appInstance, ApplyPermissionActivity::class.java)
                .putExtra("extra_key_jump", StorageCleanActivity.createIntent(context))
                .putExtra("extra_key_jump_back", MainActivity.newIntent())
        )
    }
}
