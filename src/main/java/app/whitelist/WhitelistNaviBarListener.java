package app.whitelist;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;
import com.talrobex.framework.view.NaviBar;

public final class WhitelistNaviBarListener implements NaviBar.OnNaviClickListener {
    public final ProcessCleanWhiteListActivity activity;

    @Override
    public final void onLeftClick() {
        // The back button goes through the activity's own back handling.
        this.activity.handleBack();
    }

    @Override
    public final void onRightClick() {
    }

    public WhitelistNaviBarListener(ProcessCleanWhiteListActivity processCleanWhiteListActivity) {
        this.activity = processCleanWhiteListActivity;
    }
}
