package androidx.fragment.app;

import com.galneto.cleaner.SplashActivity;

import functional.Function2;

/** The splash's privacy reject listener: without consent the app leaves. */
public final class PrivacyRejectListener implements Function2 {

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
