/*
 * Runs when the splash animator reports completion. If the activity is in the foreground, the
 * next-page task runs at once; otherwise only pendingNextPage is set, and nothing navigates while
 * the page is in the background.
 */
package app.callbacks;

import com.galneto.cleaner.SplashActivity;
import com.galneto.cleaner.business.ui.view.SplashAnimatorView;

import androidx.arch.core.util.Function;

public final class SplashAnimatorCallback implements Function {
    public final SplashActivity activity;

    public SplashAnimatorCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final Object apply(Object obj) {
        SplashActivity splashActivity = this.activity;
        SplashAnimatorView splashAnimatorView = (SplashAnimatorView) obj;
        if (splashActivity.isForeground) {
            splashActivity.nextPageTask.run();
            return null;
        }
        splashActivity.pendingNextPage = true;
        return null;
    }
}
