package app.result;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ad.listener.AdListener;
import admodel.AdData;
import ads.AdHelper;
import com.galneto.cleaner.business.result.fragment.BaseResultAnimActivity;
import task.EventBus;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;
import java.util.Objects;

public final class FeedAdListener extends AdListener {
    public final BaseResultAnimActivity activity;

    @Override // ad.listener.AdListener
    public final void onAdClicked(@NonNull AdData adData) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        BaseResultAnimActivity baseResultAnimActivity = this.activity;
        int platform = adData.sdkType;
        Objects.requireNonNull(baseResultAnimActivity);
        // Builds "feed_click_<platform>" using the default locale. When eventPrefix is non-empty
        // it becomes "<prefix>_feed_click_<platform>".
        String format = String.format(Locale.getDefault(), "%s_click_%s", "feed", AdHelper.getSdkName(platform));
        baseResultAnimActivity.reportEvent(!TextUtils.isEmpty(baseResultAnimActivity.eventPrefix) ? aegon.chrome.base.StringAppend.appendAll(new StringBuilder(), baseResultAnimActivity.eventPrefix, "_", format) : format);
    }

    @Override // ad.listener.AdListener
    public final void onAdImpression(@NonNull AdData adData) {
        Intrinsics.checkNotNullParameter(adData, "adData");
        // feedShown makes sure only the first impression is reported and handled; later
        // impressions are ignored.
        if (!this.activity.feedShown) {
            this.activity.feedShown = true;

            int platform = adData.sdkType;
            String format = String.format(Locale.getDefault(), "%s_show_%s", "feed", AdHelper.getSdkName(platform));
            this.activity.reportEvent(!TextUtils.isEmpty(this.activity.eventPrefix) ? aegon.chrome.base.StringAppend.appendAll(new StringBuilder(), this.activity.eventPrefix, "_", format) : format);
            // Cancelling first leaves only one delayedTask pending. It runs 5.5 s after the first
            // impression.
            EventBus.cancel(this.activity.delayedTask);

            EventBus.postDelayed(this.activity.delayedTask, 5500L);
            this.activity.onFeedShown();
        }
    }

    public FeedAdListener(BaseResultAnimActivity baseResultAnimActivity) {
        this.activity = baseResultAnimActivity;
    }
}
