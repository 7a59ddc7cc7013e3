package adlog;

import ads.adapter.AdLoadParam;

/**
 * Ends an ad log line (which ends with "isBidding: ") with the load's bidding flag.
 */
public final class AdLogFormatter {
    private AdLogFormatter() {
    }

    public static String appendBidding(AdLoadParam param, StringBuilder sb) {
        return sb.append(param.isBidding()).toString();
    }

    public static String format(AdLoadParam param, StringBuilder sb) {
        return appendBidding(param, sb);
    }
}
