package app.whitelist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ralrobex.sdk.whitelist.ProcessCleanWhiteListActivity;

import task.EventBus;

public class WhitelistPackageReceiver extends BroadcastReceiver {
    /**
     * Calls must be paired, because unregistering a receiver that is not registered throws. The
     * "package" scheme is required, otherwise no package broadcasts match the filter.
     */
    public final void setRegistered(Context context, boolean register) {
        if (register) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
            intentFilter.addDataScheme("package");
            context.registerReceiver(this, intentFilter);
            return;
        }
        context.unregisterReceiver(this);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents without data or without a package name are ignored.
        if (intent != null && intent.getData() != null) {
            if (!TextUtils.isEmpty(intent.getData().getSchemeSpecificPart())) {
                if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction())) {
                    // The cast works only when this is a PackageRemovedReceiver; any other
                    // instance throws ClassCastException.
                    ProcessCleanWhiteListActivity.PackageRemovedReceiver receiver = (ProcessCleanWhiteListActivity.PackageRemovedReceiver) this;


                    EventBus.post(new ProcessCleanWhiteListActivity.PackageRemovedTask(receiver.outer));
                }
            }
        }
    }
}
