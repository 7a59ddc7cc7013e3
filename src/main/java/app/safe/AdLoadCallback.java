/*
 * Ad load listener for the Wi-Fi activity. When an ad is ready it only checks that the activity
 * reference is non-null, throwing NullPointerException otherwise, and it ignores load errors.
 */
package app.safe;

import androidx.annotation.NonNull;

import com.galneto.cleaner.business.safe.BaseWifiActivity;

import java.util.Objects;

import admodel.AdData;
import app.ad.callback.AdListener;

public final class AdLoadCallback implements AdListener
{
    public final BaseWifiActivity activity;

    public AdLoadCallback(BaseWifiActivity baseWifiActivity)
    {
        this.activity = baseWifiActivity;
    }

    @Override
    public final void onAdReady(@NonNull AdData adData)
    {
        Objects.requireNonNull(this.activity);
    }

    @Override
    public final void onEventError(int i, @NonNull String str)
    {
    }
}
