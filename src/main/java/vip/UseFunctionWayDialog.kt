/*
 * Dialog asking the user to unlock a function through VIP or a reward video, reporting the choice
 * through onConfirm. show() fills every lateinit field, including a fresh MainScope, before
 * dialog.show(), because onCreate reads title and the video button launches on scope. An instance
 * shown any other way fails on those uninitialised fields.
 */
package vip

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import app.adware.ClickDispatcher
import app.adware.ClickHandler
import com.galneto.cleaner.databinding.DialogUseFunctionWayBinding
import com.galneto.qnqlw.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class UseFunctionWayDialog(context: Context) : Dialog(context, R.style.common_dialog) {

    internal lateinit var hostContext: Context
    internal lateinit var title: String
    internal lateinit var onConfirm: (Int) -> Unit
    internal lateinit var scope: CoroutineScope

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogUseFunctionWayBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.tvTitle.text = title
        // 1: open VIP, 2: the reward video unlocked the function, 3: closed.
        binding.btnVip.setOnClickListener(ClickHandler(this, 3))
        // The video path runs rewardUnlock in a coroutine, which calls onConfirm(2) and dismisses
        // on success.
        binding.btnVideo.setOnClickListener { scope.launch { rewardUnlock() } }
        binding.ivClose.setOnClickListener(ClickDispatcher(this, 3))
    }

    override fun onStop() {
        super.onStop()
        // This cancels a rewardUnlock still waiting for its video when the dialog stops, and the
        // scope cannot launch again after that.
        scope.cancel()
    }

    companion object {
        const val DEFAULT_STYLE = 0

        /** Asks how to use the function [title]: VIP or a reward video; [onConfirm] hears 1, 2 or 3. */
        @JvmStatic
        fun show(context: Context, title: String, onConfirm: (Int) -> Unit): UseFunctionWayDialog {
            val dialog = UseFunctionWayDialog(context)
            dialog.hostContext = context
            dialog.title = title
            dialog.onConfirm = onConfirm
            dialog.scope = MainScope()
            dialog.setCancelable(false)
            dialog.show()
            return dialog
        }
    }
}
