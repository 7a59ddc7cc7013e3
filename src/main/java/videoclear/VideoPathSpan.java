package videoclear;

import android.text.style.UnderlineSpan;

/** Marks the folder part of a video's detail text. */
public final class VideoPathSpan extends UnderlineSpan {
}
