/*
 * Forwards the navigation bar's left button to the scan controller's back handling; the right
 * button does nothing.
 */
package app.dialog;

import com.talrobex.framework.view.NaviBar;

public final class ScanNaviListener implements NaviBar.OnNaviClickListener {

    public final com.ralrobex.sdk.wxqq.ScanController page;

    public ScanNaviListener(com.ralrobex.sdk.wxqq.ScanController scanController) {
        this.page = scanController;
    }

    @Override
    public final void onLeftClick() {
        page.onBackPressed();
    }

    @Override
    public final void onRightClick() {

    }
}
