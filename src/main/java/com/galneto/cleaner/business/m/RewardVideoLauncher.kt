/*
 * Opens the reward video screen and suspends the caller until the stored continuation is resumed
 * with a LaunchResult; in this code it is resumed only when starting the screen throws.
 */
package com.galneto.cleaner.business.m

import android.content.Context
import android.content.Intent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object RewardVideoLauncher {
    sealed class LaunchResult {
        class Success : LaunchResult()
        class Failure : LaunchResult()
    }

    /**
     * Shared slot for the suspended caller: each launch overwrites it, and a failed launch clears
     * it before resuming with Failure.
     */
    var continuation: Continuation<LaunchResult>? = null

    suspend fun launch(
        context: Context,
        adPos: String,
        loadingText: String = "",
        intent: Intent? = null
    ) = suspendCancellableCoroutine<LaunchResult> { cont ->
        continuation = cont
        try {
            // A caller-supplied intent gets the ad position and loading text added as extras
            // instead of a new intent being built.
            val launchIntent = if (intent == null) {
                CoinVideoActivity.buildIntent(adPos, loadingText)
            } else {
                intent.putExtra("extra_ad_pos", adPos)
                intent.putExtra("key_of_loading_text", loadingText)
                intent
            }
            context.startActivity(launchIntent)
        } catch (e: Exception) {
            continuation = null
            cont.resume(LaunchResult.Failure())
        }

    }
}
