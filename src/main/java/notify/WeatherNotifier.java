package notify;

import android.content.Context;

import com.galneto.cleaner.business.service.TalrobexService;

import app.common.CoroutineUtils;

/** Rebuilds the resident notification after its settings change. */
public final class WeatherNotifier {

    private WeatherNotifier() {
    }

    /** context may be null (the application is used). */
    public static void refresh(Context context) {
        Context ctx = context != null ? context : CoroutineUtils.appInstance;
        ctx.startService(TalrobexService.createIntent());
    }
}
