package adrequest;

/**
 * Request side of the ad platform, shared through app.ads2.AdHelper; the app sends no requests
 * through it.
 */
public final class AdRequestManager {
}
