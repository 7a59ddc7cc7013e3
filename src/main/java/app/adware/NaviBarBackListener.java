/*
 * Connects the adware activity's navigation bar so that the left button acts as the back button.
 * The right button does nothing.
 */
package app.adware;

import com.galneto.cleaner.business.adware.AdWareActivity;
import com.talrobex.framework.view.NaviBar;

public final class NaviBarBackListener implements NaviBar.OnNaviClickListener {

    public final AdWareActivity activity;

    public NaviBarBackListener(AdWareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        // Hands off to the activity's normal back handling.
        activity.onBackPressed();
    }
}
