package androidx.activity;

import com.galneto.cleaner.business.ad.CleanProcessAdActivity;

import logging.Logger;

/**
 * Posted tasks, by index: 2 the clean-process page's post ad did not reach its impression within
 * 1 s, so it is no longer counted and the page moves on when nothing else shows.
 */
public final class PostAdTimeoutTask implements Runnable {

    public final Object target;
    public final int index;

    public PostAdTimeoutTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        switch (index) {
            case 2: {
                CleanProcessAdActivity activity = (CleanProcessAdActivity) target;
                Logger.log("ad_cache_process", "后置广告超时未展示");
                CleanProcessAdActivity.decrementShowCount(activity);
                activity.finishOrNavigate();
                return;
            }
            default:
                throw new IllegalArgumentException("index " + index);
        }
    }
}
