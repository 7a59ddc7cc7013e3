/*
 * A dialog shell with a content area and an ad area. It loads one native ad by position into the
 * ad area and runs a four-tick countdown whose observer stores its Disposable here. Subclasses add
 * their views to contentGroup after this constructor sets the layout. Detaching the dialog from
 * its window disposes the countdown and destroys the ad loader, so both end with the dialog.
 */
package app.addialog;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galneto.qnqlw.R;
import com.talrobex.ad.cache.AdBridgeLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import admodel.AdData;
import admodel.NativeResponse;
import base.BaseDialog;
import app.util2.AppUtils;
import app.ad.callback.AdListener;

public class BaseAdDialog extends BaseDialog {

    public Activity activity;
    public FrameLayout contentGroup;
    public FrameLayout adGroup;

    public AdBridgeLoader adLoader;

    public Disposable countdownDisposable;

    public BaseAdDialog(Activity context) {
        super(context, R.style.common_dialog);
        // 设置窗口大小及动画
        if (null != getWindow()) {
            Window window = getWindow();
            // Pads the decor view 35dp on each side so the match-parent width leaves a side
            // margin, while the height wraps its content.
            int paddingWidth = AppUtils.dpToPx(getContext(), 35f);
            window.getDecorView().setPadding(paddingWidth, 0, paddingWidth, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.NoAnimationDialog);
        }

        activity = context;
        // The two groups can only be found after the layout is set, and subclasses use them as
        // soon as super() returns.
        setContentView(R.layout.layout_base_ad_dialog);
        contentGroup = findViewById(R.id.content_group);
        adGroup = findViewById(R.id.ad_group);
    }

    /**
     * 加载广告
     */
    public final void loadAd(String adPos){
        AdBridgeLoader.Builder builder = new AdBridgeLoader.Builder();
        builder.context = getContext();
        builder.adPos = adPos;
        // Auto-load and auto-refresh are turned off; the request is started by the explicit loadAd
        // call below.
        builder.autoLoadEnabled = false;
        builder.autoRefresh = false;
        builder.loadCallback = new AdListener() {
            @Override
            public void onAdReady(@NonNull AdData data) {
                // Only native responses are shown and other AdData kinds are ignored. The view
                // itself is added later, by AdDialogListener.onAdLoaded.
                if (data instanceof NativeResponse) {
                    clearAdGroup();
                    NativeResponse ad = (NativeResponse) data;
                    ad.setInteractionListener(new AdDialogListener(BaseAdDialog.this, ad));
                    ad.show(activity);
                }
            }

            @Override
            public void onEventError(int pos, @NonNull String message) {
                // 没有广告 或者请求失败
            }
        };
        // Each call replaces adLoader, so only the latest loader is destroyed on detach.
        adLoader = builder.build();
        adLoader.loadAd();
    }

    public final void startCountdown(){
        // intervalRange(0, 4, 0, 1000ms) emits 0, 1, 2 and 3, the first at once and then one per
        // second, each delivered on the main thread.
        final int timeout = 4;
        Observable.intervalRange(0L, timeout, 0L, 1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CountdownObserver(this));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes the countdown only while it is still running, and destroys the loader only if
        // one was built.
        if(countdownDisposable != null && !countdownDisposable.isDisposed()){
            countdownDisposable.dispose();
        }
        if(adLoader != null){
            adLoader.onDestroy();
        }
    }

    public final void clearAdGroup() {
        adGroup.removeAllViews();
    }
}
