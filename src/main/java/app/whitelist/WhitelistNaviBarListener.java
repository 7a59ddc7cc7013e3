package app.whitelist;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.view.NaviBar;

public final class WhitelistNaviBarListener implements NaviBar.Listener {
    public final ProcessCleanWhiteListActivity activity;

    @Override
    public final void onBackClick() {
        // The back button goes through the activity's own back handling.
        this.activity.handleBack();
    }

    @Override
    public final void onMenuClick() {
    }

    public WhitelistNaviBarListener(ProcessCleanWhiteListActivity processCleanWhiteListActivity) {
        this.activity = processCleanWhiteListActivity;
    }
}
