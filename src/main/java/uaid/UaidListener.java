package uaid;

import callbacks.MidEndCallback;

/** The app's listener of the mid-end user matching. */
public interface UaidListener extends MidEndCallback {
}
