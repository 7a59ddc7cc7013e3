package logging;

import ads.AdHelper;
import ads.adapter.AdLoadParam;
import ads.adapter.AdLoader;
import ads.adapter.PangleAdLoader;

/**
 * Starts an ad log line with the SDK channel name of the load, then the separator.
 */
public final class AdLogUtil {
    private AdLogUtil() {
    }

    public static void appendPrefix(AdLoader loader, AdLoadParam param, StringBuilder sb, char separator) {
        String channel = loader instanceof PangleAdLoader
                ? ((PangleAdLoader) loader).getSdkChannelName(param)
                : AdHelper.getSdkName(param.sdkType);
        sb.append(channel).append(separator);
    }
}
