package com.ralrobex.sdk.wxqq;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.ralrobex.sdk.R;

/**
 * QQ clean page (tencent/MobileQQ, QQfile_recv and the app's data folders).
 */
public abstract class BaseCleanQQActivity extends BaseChatCleanActivity {

    @Override
    public int getModule() {
        return ChatClean.MODULE_QQ;
    }

    @Override
    public int getTitleRes() {
        return R.string.chat_clean_qq_title;
    }
}
