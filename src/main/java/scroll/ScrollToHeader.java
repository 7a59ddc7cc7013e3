package scroll;

import com.talrobex.function.appmanage.pkgclean.BaseInstallPkgCleanActivity;

/**
 * Posted after a package's tick changed: redraws its group header, whose tick state follows.
 */
public final class ScrollToHeader implements Runnable {
    public final BaseInstallPkgCleanActivity<?> activity;
    public final int headerPosition;

    public ScrollToHeader(BaseInstallPkgCleanActivity<?> activity, int headerPosition) {
        this.activity = activity;
        this.headerPosition = headerPosition;
    }

    @Override
    public void run() {
        if (activity.destroyed || activity.listView.isComputingLayout()) {
            return;
        }
        activity.adapter.notifyItemChanged(headerPosition + activity.adapter.getHeaderCount());
    }
}
