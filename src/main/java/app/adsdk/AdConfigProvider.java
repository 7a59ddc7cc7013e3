/*
 * Supplies the ad host with its settings: whether ads may run, which is tied to the app's privacy
 * acceptance, the stored install time, and a table of pop-up ad color styles keyed by integer
 * type. Each style takes three resolved colors in the same order: white, a second accent color,
 * then the app-name text color.
 */
package app.adsdk;

import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.galneto.cleaner.application.ClearApplication;
import com.galneto.qnqlw.R;
import cd.AdStyles;
import app.common.CoroutineUtils;
import db.AdHost;
import prefs.PrefStore;

public final class AdConfigProvider implements AdHost.Config {

    @Override
    public boolean isAdAllowed() {
        return ClearApplication.isPrivacyAccepted();
    }

    @Override
    public long getInstallTime() {
        // The key is read exactly as spelled here, and 0 is returned when no install time was
        // stored.
        return PrefStore.getLong("indtalled_time", 0L, null);
    }

    @Override
    public AdStyles buildAdStyles() {
        // Keys 0 through 6 each map to a style. Keys 5 and 3 are appended after key 6, and
        // SparseArray.append handles a smaller key by inserting it in key order, so lookups are
        // unaffected.
        SparseArray<AdStyles.Style> result = new SparseArray<>();
        // Keys 0 and 4 share the same colors, with blue as the second color; key 1 uses green and
        // key 2 uses red in that position.
        AdStyles.Style interstitial = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_color_blue),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(0, interstitial);
        AdStyles.Style clean = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_color_green),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(1, clean);
        AdStyles.Style power = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_color_red),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(2, power);
        AdStyles.Style oldClean = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_color_blue),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(4, oldClean);

        // Keys 6, 5 and 3 all use black as the second color, with the same first and third colors
        // as the others.
        AdStyles.Style goldenixStyle = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.black),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(6, goldenixStyle);
        AdStyles.Style marketStyle = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.black),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(5, marketStyle);
        AdStyles.Style rVBlankStyle = new AdStyles.Style(
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.white),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.black),
                ContextCompat.getColor(CoroutineUtils.appInstance, R.color.pop_ad_app_name_text_color));
        result.append(3, rVBlankStyle);

        // Colors are resolved from the application context on every call, so each call builds a
        // fresh table.
        return new AdStyles(result);
    }


}
