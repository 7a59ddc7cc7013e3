/*
 * An activity base that passes its launching or new intent to the WeChat SDK's handleIntent, with
 * itself as handler, and then finishes. Pay responses are forwarded to
 * WeChatRegistrar.resultCallback. The lifecycle and handler methods are final, so subclasses only
 * provide the concrete class.
 */
package com.galneto.cleaner.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import logging.Logger
import app.wechat.WeChatRegistrar

open abstract class BaseWXPayEntryActivity : FragmentActivity(), IWXAPIEventHandler {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatRegistrar.api.handleIntent(intent, this)
        finish()
    }

    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Updating the stored intent keeps getIntent in line with the intent just handled.
        setIntent(intent)
        WeChatRegistrar.api.handleIntent(intent, this)
        finish()
    }

    final override fun onResp(resp: BaseResp?) {
        Logger.debug(
            "WeChat",
            "Pay返回数据type:${resp?.type},errCode:${resp?.errCode},errStr:${resp?.errStr}$resp"
        )
        // Only pay-type responses are forwarded; a null errStr becomes an empty string, and
        // nothing happens when no callback is set.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatRegistrar.resultCallback?.onResult(resp.errCode, resp.errStr ?: "")
        }
    }

    final override fun onReq(req: BaseReq?) {
    }

}
