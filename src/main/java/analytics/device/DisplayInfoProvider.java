/*
 * Adds screen details to a JSON payload: the density in dpi, a density bucket name taken from it,
 * and the resolution from the default display's real metrics.
 */
package analytics.device;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 设备屏幕分辨率
 */
public final class DisplayInfoProvider extends ParamFiller {
	public final Context context;

	public DisplayInfoProvider(Context context) {
		super(true, false);
		this.context = context;
	}

	@Override
	public final boolean fill(JSONObject json) throws JSONException {
		Resources res = context.getResources();
		DisplayMetrics metrics = res.getDisplayMetrics();

		final int densityDpi = metrics.densityDpi;

		String displayDensity;
		// Only the listed dpi values map to named buckets; any other value, such as 213 or 160,
		// falls to the default "mdpi", and so do values above 640.
		switch (densityDpi) {
			case 120:
				displayDensity = "ldpi";
				break;
			default:
				displayDensity = "mdpi";
				break;
			case 240:
				displayDensity = "hdpi";
				break;
			case 260:
			case 280:
			case 300:
			case 320:
				displayDensity = "xhdpi";
				break;
			case 340:
			case 360:
			case 400:
			case 420:
			case 440:
			case 480:
				displayDensity = "xxhdpi";
				break;
			case 560:
			case 640:
				displayDensity = "xxxhdpi";
				break;
		}

		json.put("density_dpi", densityDpi);
		json.put("display_density", displayDensity);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		Display defaultDisplay = windowManager.getDefaultDisplay();
		int widthPixels = 0;
		int heightPixels = 0;

		// getRealMetrics reports the full display size, including areas such as system bars that
		// the app window may not cover.
		defaultDisplay.getRealMetrics(dm);
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
		int[] resolvs = new int[]{widthPixels, heightPixels};

		// Height comes first, so a portrait screen 1080 wide and 2340 high is sent as "2340x1080".
		json.put("resolution", resolvs[1] + "x" + resolvs[0]);  // 分辨率

		return true;

	}
}
