package com.ralrobex.sdk.wxqq;

import android.view.ViewGroup;

import com.qihoo.cleandroid.cleanwx.sdk.ChatClean;
import com.ralrobex.sdk.R;

/**
 * WeChat clean page (tencent/MicroMsg and the app's data folders).
 */
public abstract class BaseCleanWeixinActivity extends BaseChatCleanActivity {

    @Override
    public int getModule() {
        return ChatClean.MODULE_WX;
    }

    @Override
    public int getTitleRes() {
        return R.string.chat_clean_wx_title;
    }

    /** The banner slot under the list. */
    public void loadBannerAd(ViewGroup container) {
    }

    @Override
    public final void onBannerContainerReady(ViewGroup bannerContainer) {
        loadBannerAd(bannerContainer);
    }
}
