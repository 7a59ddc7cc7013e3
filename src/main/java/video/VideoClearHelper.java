package video;

import clear.sdk.api.ClearSDKUtils;
import clear.sdk.api.i.videoclear.IVideoClear;

import app.common.CoroutineUtils;

/**
 * Holds the app-wide video engine (clear SDK), so the storage overview and the video pages share
 * one scan result.
 */
public final class VideoClearHelper {
    private static VideoClearHelper instance;

    public IVideoClear videoClear;

    private VideoClearHelper() {
        videoClear = ClearSDKUtils.getVideoClearImpl(CoroutineUtils.appInstance);
    }

    public static synchronized VideoClearHelper getInstance() {
        if (instance == null) {
            instance = new VideoClearHelper();
        }
        return instance;
    }

    public IVideoClear getVideoClear() {
        return videoClear;
    }

    /** The same engine, as the video page's scan controller names it. */
    public IVideoClear getScanner() {
        return videoClear;
    }

    /** Stops a scan still running and takes a fresh engine, whose next scan is heard at once. */
    public synchronized void renew() {
        if (videoClear.isScanning()) {
            videoClear.cancelScan();
            videoClear = ClearSDKUtils.getVideoClearImpl(CoroutineUtils.appInstance);
        }
    }
}
