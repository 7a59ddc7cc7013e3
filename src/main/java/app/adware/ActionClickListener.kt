/*
 * One click listener serves several screens: actionId picks a branch, and target is cast to the
 * type that branch expects. Most branches act on that object directly, such as toggling a list,
 * confirming or closing a dialog, copying an order number or running a tool item's lambda. Others
 * log an Analytics event and open a screen through FeatureLauncher. The final branch also writes
 * the shared ClickEventHolder.lastClick after launching.
 */
package app.adware

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import app.common.CoroutineUtils
import app.dialog1.ConfirmDialog
import app.dialog2.ContactCsDialog
import app.home.click.ToolBoxItem
import app.home.observer.ObserverDialog
import feature.FeatureLauncher
import stats.Analytics
import views.hide
import views.show
import toast.ToastUtil
import analytics.ClickEventHolder
import com.galneto.cleaner.business.app.activity.AppUninstallActivity
import com.galneto.cleaner.business.safe.WifiBodyguardActivity
import com.galneto.cleaner.business.vip.bean.VipPaidHistoryBean
import com.galneto.cleaner.business.vip.ui.activity.VipAddServiceActivity
import com.galneto.cleaner.business.vip.ui.activity.VipPayGuideActivity
import com.galneto.cleaner.databinding.ActivityVirusScanResultBinding
import com.galneto.cleaner.home.MainActivity
import com.galneto.cleaner.home.clean.StorageCleanActivity
import com.galneto.cleaner.home.fragment.ToolBoxFragment
import com.galneto.qnqlw.R

/**
 * target must match the branch chosen by actionId, and any unlisted id falls to the
 * ToolBoxFragment branch; a mismatched pair is only caught at click time, when the cast throws
 * ClassCastException.
 */
class ActionClickListener(val target: Any, val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                (target as ActivityVirusScanResultBinding).let {
                    // Only GONE counts as hidden, so an INVISIBLE list is treated as shown and
                    // gets hidden on this click.
                    if (it.rcvList1.visibility != View.GONE) {
                        it.rcvList1.hide()
                    } else {
                        it.rcvList1.show()
                    }
                }
            }

            1 -> {
                (target as ConfirmDialog).let {
                    // The confirm callback runs before dismiss, so it still sees the dialog open.
                    it.action.onConfirm()
                    it.dismiss()
                }
            }

            2 -> {
                (target as VipPaidHistoryBean).let {
                    val orderNo = it.orderNumber
                    //获取剪贴板管理器：
                    val cm = CoroutineUtils.appInstance
                        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // 创建普通字符型ClipData
                    val mClipData = ClipData.newPlainText("text", orderNo)
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData)
                    // The toast comes after setPrimaryClip, so it follows the clipboard write.
                    ToastUtil.show(R.string.copy_success)
                }
            }

            3 -> {
                (target as VipAddServiceActivity).let {
                    // The timer is cancelled before joining, so it cannot fire after the user has
                    // chosen to subscribe.
                    it.timer.cancel()
                    Analytics.getInstance()
                        .logEvent("new_event", "new_event_dingyue_xieyi_click")
                    it.joinMembership()
                }
            }

            4 -> {
                (target as VipPayGuideActivity).let {
                    // MainActivity is started without finishing this activity, so the guide stays
                    // on the back stack.
                    it.startActivity(Intent(it, MainActivity::class.java))
                }
            }

            5 -> {
                (target as ObserverDialog).let {
                    it.dismiss()
                }
            }

            6 -> {
                (target as StorageCleanActivity).let {
                    val intent = AppUninstallActivity.createIntent()
                    val message = it.getString(R.string.dont_exit_ruanjian)
                    // The uninstall intent, the "apk_uninstall" tag, false, the message and the
                    // activity's resultLauncher are all handed to FeatureLauncher, which decides
                    // how each is used.
                    FeatureLauncher.start(
                        it,
                        intent,
                        "apk_uninstall",
                        false,
                        message,
                        it.resultLauncher
                    )
                    val analytics = Analytics.getInstance()
                    // The event label is the text inside the brackets of "clean_space_click_[%s]".
                    val label = String.format("clean_space_click_[%s]", "\u5e94\u7528")
                    analytics.logEvent("clean_space", label)
                }
            }

            7 -> {
                (target as ContactCsDialog).let {
                    it.dismiss()
                }
            }

            8 -> {
                (target as ToolBoxItem).let {
                    // The item supplies its own behaviour, so this branch only runs the item's
                    // lambda.
                    it.click.invoke()
                }
            }

            else -> {
                (target as ToolBoxFragment).let {
                    Analytics.getInstance().logEvent("button_click", "button_click_cengwang")
                    // requireContext throws if the fragment is no longer attached. The intent is
                    // built on the application context, but the launch uses this fragment context.
                    val item = it.requireContext()
                    val cls = WifiBodyguardActivity::class.java
                    val mContext = CoroutineUtils.appInstance
                    Analytics.getInstance().logEvent("safe_ad", "wifi_crack_page_show")

                    val intent = Intent(mContext, cls)
                    intent.putExtra("EXTRA_TITLE", it.getString(R.string.guard_net))
                    FeatureLauncher.start(
                        item,
                        intent,
                        "cengwang",
                        true,
                        null,
                        null
                    )
                    // lastClick is set after the launch, to the result of the fragment's
                    // stripEventPrefix on the event name logged above.
                    ClickEventHolder.lastClick = it.stripEventPrefix("button_click_cengwang")
                }
            }
        }
    }
}
