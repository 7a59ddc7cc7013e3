package resultdata;

import android.widget.FrameLayout;

/** A list row that holds an ad view (the result page's feed or banner ad). */
public final class ResultBannerItem extends Action {
    public final FrameLayout container;

    public ResultBannerItem(FrameLayout container) {
        this.container = container;
    }

    @Override
    public void release() {
        container.removeAllViews();
    }
}
