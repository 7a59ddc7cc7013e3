package adview;

import android.content.Context;
import android.widget.FrameLayout;

/** Creates the container views ads are rendered into. */
public final class AdViewCreator {
    public FrameLayout create(Context context) {
        return new FrameLayout(context);
    }
}
