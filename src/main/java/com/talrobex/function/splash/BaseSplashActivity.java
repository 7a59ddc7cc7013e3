package com.talrobex.function.splash;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.galneto.qnqlw.R;
import com.talrobex.framework.base.BaseFrameActivity;

import prefs.PrefStore;

/**
 * The launch page. On the first launch it shows the privacy dialog (configPrivacy); agreeing
 * stores the consent, rejecting runs the reject listener (or leaves). With consent it runs
 * initApp, initServices and setWallpaper, then inflateAdLayout, where the page loads its ads and
 * finally routes on through {@link #nextPageTask} (jumpActivity).
 */
public abstract class BaseSplashActivity extends BaseFrameActivity {

    /** Privacy consent; ClearApplication.isPrivacyAccepted reads the same key. */
    public static final String PRIVACY_KEY = "sp_accept_lds_privacy_code";
    public static final String PRIVACY_FILE = "app";
    static final int PERMISSION_REQUEST = 0x5e;

    /** From the intent extra finish_without_route: leave without opening another page. */
    public boolean finishWithoutRoute;
    /** Set once the page finishes, so late callbacks know the route has happened. */
    public boolean hasJumped;
    public boolean firstAdClicked;
    /** The next page was due while the page was in the background; onResume opens it. */
    public boolean pendingNextPage;
    public SplashRootLayout rootLayout;
    public SplashPrivacy privacyDialog;

    /** Opens the next page (once). */
    public final Runnable nextPageTask = new Runnable() {
        @Override
        public void run() {
            if (hasJumped || isFinishing()) {
                return;
            }
            onJumpStart();
            jumpActivity();
        }
    };

    public static boolean isPrivacyAccepted() {
        return PrefStore.getInt(PRIVACY_KEY, 0, PRIVACY_FILE) >= 1;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        finishWithoutRoute = getIntent().getBooleanExtra("finish_without_route", false);
        if (finishIfMainAlive()) {
            return;
        }
        setContentView(R.layout.activity_splash);
        rootLayout = findViewById(R.id.splash_root);
    }

    @Override
    public void onSafeCreate(@Nullable Bundle savedInstanceState) {
        if (isPrivacyAccepted()) {
            startSplash();
            return;
        }
        SplashPrivacy.Config.Builder builder = new SplashPrivacy.Config.Builder();
        configPrivacy(builder);
        privacyDialog = new SplashPrivacy(this, builder.build(), this::onPrivacyAgreed, this::onPrivacyRefused);
        privacyDialog.show();
        onPrivacyShow();
    }

    void onPrivacyAgreed() {
        PrefStore.putInt(PRIVACY_KEY, 1, PRIVACY_FILE);
        String[] permissions = getRequiredPermissions();
        if (permissions != null && permissions.length > 0) {
            ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST);
            return;
        }
        onPermissionRequested();
        startSplash();
    }

    void onPrivacyRefused() {
        onPrivacyRejected();
        SplashPrivacy.Config config = privacyDialog.config;
        if (config.rejectListener != null) {
            config.rejectListener.apply(null);
        } else {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            onPermissionRequested();
            startSplash();
        }
    }

    /** With consent: the app's init, then the ad part of the page (or the default animation). */
    void startSplash() {
        initApp();
        initServices();
        setWallpaper();
        if (initInMainProcess()) {
            inflateAdLayout(0);
        } else {
            startDefaultAnimation();
        }
    }

    /** Opens the next page after the jump animation of at least delay ms. */
    public void nextPageDelayed(long delay) {
        startJumpAnimation(delay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingNextPage) {
            pendingNextPage = false;
            nextPageTask.run();
        }
    }

    @Override
    public void finish() {
        hasJumped = true;
        super.finish();
    }

    @Override
    public boolean useCustomTitleBar() {
        return true;
    }

    @Override
    public boolean needsTransparentStatusBar() {
        return true;
    }

    /** True (after finishing) when the main page is already open and this launch need not route. */
    public boolean finishIfMainAlive() {
        return false;
    }

    public void configPrivacy(SplashPrivacy.Config.Builder builder) {
    }

    public void onPrivacyShow() {
    }

    public void onPrivacyRejected() {
    }

    public void onPermissionRequested() {
    }

    public String[] getRequiredPermissions() {
        return new String[0];
    }

    /** The app's deferred init, after consent. */
    public void initApp() {
    }

    public void initServices() {
    }

    public void setWallpaper() {
    }

    /** True when this process shows the ads (the SDKs are set up here). */
    public boolean initInMainProcess() {
        return true;
    }

    /** Puts the ad container into the page and starts loadAd. */
    public void inflateAdLayout(int type) {
    }

    public void loadAd(ViewGroup container) {
    }

    /** The jump animation without an ad. */
    public void startDefaultAnimation() {
        startJumpAnimation(0);
    }

    /** Runs the jump animation for about delay ms, then the next page opens. */
    public void startJumpAnimation(long delay) {
        getWindow().getDecorView().postDelayed(nextPageTask, delay);
    }

    public void onJumpStart() {
    }

    /** Leaves the splash for the next page. */
    public void jumpActivity() {
        startMainActivity();
        finish();
    }

    public void startMainActivity() {
    }

    public void onAdLoaded() {
    }

    public void onSplashAdShown() {
    }

    public void onSplashAdFailed() {
    }
}
