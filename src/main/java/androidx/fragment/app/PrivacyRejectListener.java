package androidx.fragment.app;

import com.galneto.cleaner.SplashActivity;

import androidx.arch.core.util.Function;

/** The splash's privacy reject listener: without consent the app leaves. */
public final class PrivacyRejectListener implements Function {

    public final SplashActivity activity;

    public PrivacyRejectListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object obj) {
        activity.finish();
        return null;
    }
}
