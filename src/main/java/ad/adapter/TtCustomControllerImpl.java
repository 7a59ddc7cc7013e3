/*
 * Answers the TT SDK's permission queries. All five overrides return AdManager
 * callbacks.isPermitted(), read on each call, so location, phone state, Wi-Fi state, external
 * writes and alist are allowed or refused together.
 */
package ad.adapter;

import com.bytedance.sdk.openadsdk.TTCustomController;

import app.ads2.AdManager;

public final class TtCustomControllerImpl extends TTCustomController {

    /**
     * 是否允许sdk主动使用地理位置信息
     */
    @Override
    public boolean isCanUseLocation() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    /**
     * 是否允许SDK主动使用手机硬件参数，如：imei
     */
    @Override
    public boolean isCanUsePhoneState() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    /**
     * 是否允许sdk主动使用ACCESS_WIFI_STATE权限
     */
    @Override
    public boolean isCanUseWifiState() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean isCanUseWriteExternal() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }

    @Override
    public boolean alist() {
        return AdManager.ManagerInstanceHolder.INSTANCE.callbacks.isPermitted();
    }
}
