/*
 * Handles the navigation bar on the auto cooling settings screen: the left button runs the
 * activity's onBackPressed, and the right button does nothing.
 */
package app.cooling2;

import com.galneto.cleaner.business.clean.cooling.AutoCoolingSettingActivity;
import com.talrobex.framework.view.NaviBar;

public final class CoolingSettingBackListener implements NaviBar.OnNaviClickListener {
    public final AutoCoolingSettingActivity activity;

    @Override // com.talrobex.framework.view.NaviBar.OnNaviClickListener
    public final void onRightClick() {
    }

    public CoolingSettingBackListener(AutoCoolingSettingActivity autoCoolingSettingActivity) {
        this.activity = autoCoolingSettingActivity;
    }

    @Override // com.talrobex.framework.view.NaviBar.OnNaviClickListener
    public final void onLeftClick() {
        this.activity.onBackPressed();
    }
}
