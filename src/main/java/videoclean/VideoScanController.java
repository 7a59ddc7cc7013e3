package videoclean;

import clear.sdk.api.i.videoclear.ICallbackVideoScan;
import clear.sdk.api.i.videoclear.IVideoClear;
import video.VideoClearHelper;

/**
 * Runs the video scan of the video page and counts the ticked videos.
 */
public final class VideoScanController {
    public final VideoCleanPresenter presenter;
    public final VideoClearHelper scanHelper;

    public VideoScanController(VideoCleanPresenter presenter) {
        this.presenter = presenter;
        this.scanHelper = presenter.clearHolder;
    }

    /** A fresh walk (no cached result); the presenter holds the categories when done is told. */
    public void startScan(Runnable done) {
        IVideoClear scanner = scanHelper.getScanner();
        if (scanner.isScanning()) {
            return;
        }
        scanner.setCacheOption(false, 0L);
        scanner.scan(new ICallbackVideoScan() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress, int total, String scanningItem) {
            }

            @Override
            public void onFinished(int status) {
                presenter.load();
                done.run();
            }
        });
    }

    public int getSelectedCount() {
        return presenter.selectedVideos().size();
    }
}
