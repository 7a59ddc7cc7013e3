package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import base.BaseDialog
import com.galneto.cleaner.databinding.DialogVipRightsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The VIP limited-offer dialog: shows the time left as hh:mm:ss, ticking once a second while
 * shown, and closes itself when the time is up.
 */
class VipRightsDialog(context: Context, seconds: Long) : BaseDialog(context) {

    val viewBinding: DialogVipRightsBinding = DialogVipRightsBinding.inflate(LayoutInflater.from(context))

    var remainingSeconds: Long = seconds

    private var job: Job? = null

    init {
        setContentView(viewBinding.root)
        viewBinding.btnClose.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        job = CoroutineScope(Dispatchers.Main).launch {
            flow { emitCountdown() }.collect {
                tickCountdown()
                if (remainingSeconds <= 0) {
                    dismissOnComplete()
                    job?.cancel()
                }
            }
        }
    }

    override fun onStop() {
        job?.cancel()
        super.onStop()
    }
}
