/*
 * Shows a short promotion screen that logs a show event, runs two countdowns and then moves on to
 * the introduction screen. A six-second timer updates the seconds label and, when it finishes,
 * opens VipIntroduction1Activity with the new-user extras and closes this screen. A second timer
 * counts a shared counter from 20 down to 15 in another label. The optimize button hands both
 * timers, the activity and the same intent to TimerCancelClickListener, and back goes to the
 * introduction without extras.
 */
package com.galneto.cleaner.business.vip.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import com.galneto.cleaner.databinding.ActivityNoActivationVipBinding
import com.galneto.qnqlw.R
import com.talrobex.framework.base.BaseFrameActivity
import kotlin.jvm.internal.Ref
import stats.Analytics
import app.vip3.TimerCancelClickListener

class VipNoActivationActivity : BaseFrameActivity() {
    lateinit var binding: ActivityNoActivationVipBinding

    override fun onSafeCreate(savedInstanceState: Bundle?) {
        super.onSafeCreate(savedInstanceState)
        binding = ActivityNoActivationVipBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Setting the status bar color needs API 21, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.white)
        }

        Analytics.getInstance().logEvent("new_event", "new_event_youhua_show")

        val intent = Intent(
            this@VipNoActivationActivity,
            VipIntroduction1Activity::class.java
        ).apply {
            putExtra("is_new", true)
            putExtra("extra_open_vip_from", "new_event")
        }
        val timer = object : CountDownTimer(6000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.txCountdown.text = "${millisUntilFinished / 1000}s"
                // Stops ticking once the screen is closing, so the label is not updated on a
                // finishing activity.
                if (this@VipNoActivationActivity.isFinishing){
                    cancel()
                }
            }

            override fun onFinish() {
                // Skips navigation when the screen is already finishing, for example after back
                // has opened the introduction, so it is not opened a second time.
                if (this@VipNoActivationActivity.isFinishing) return
                startActivity(intent)
                finish()
            }
        }



        // 数字从20倒数到15
        val start = Ref.IntRef()
        start.element = 20
        // The duration is (20 + 1) * 1000 = 21000 ms, but the counter cancels itself at 15, about
        // six ticks in.
        val countdownTimer =
            CountdownTimer(start, this@VipNoActivationActivity, ((start.element + 1) * 1000).toLong()
            )
        countdownTimer.start()
        timer.start()


        binding.btGoOptimize.setOnClickListener(
            TimerCancelClickListener(
                timer,
                countdownTimer,
                this@VipNoActivationActivity,
                intent
            )
        )

    }

    /**
     * Back opens the introduction without the extras and closes this screen. Back is marked as
     * handled; other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val intent = Intent(this@VipNoActivationActivity, VipIntroduction1Activity::class.java)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivity(intent)
            finish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    companion object {
        const val DEFAULT_STATE = 0
    }
}
