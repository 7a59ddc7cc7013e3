/*
 * Counts a shared integer down on screen: each tick, roughly every 800 ms, writes the counter's
 * value into the activity's time label and then decrements it, cancelling once the value drops
 * below 15.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.os.CountDownTimer
import kotlin.jvm.internal.Ref

class CountdownTimer(
    private val counter: Ref.IntRef,
    private val activity: VipNoActivationActivity,
    millisUntilFinished: Long
) :
    CountDownTimer(millisUntilFinished, 800) {


    override fun onTick(millisUntilFinished: Long) {
        // Starting at 20, ticks show 20 through 15; the next tick sees 14 and cancels.
        if (counter.element >= 15) {
            binding.txTime.text = (counter.element--).toString()
        } else {
            this.cancel()
        }
    }

    override fun onFinish() {
        if (activity.isFinishing) {
            cancel()
        }
    }

    private val binding get() = activity.binding
}
