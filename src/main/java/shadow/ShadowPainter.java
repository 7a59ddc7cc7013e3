/*
 * Holds the paints and color values for drawing shadows. setBaseColor derives three alpha levels
 * from one color, and shadowPaint takes the strongest. The static color arrays match their stop
 * arrays in length, three spot and four ambient, and are shared by every instance.
 */
package shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.ColorUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ShadowPainter {
    public static final int[] spotColors = new int[3];
    public static final float[] spotStops = new float[]{0f, .5f, 1f};

    public static final int[] ambientColors = new int[4];
    /**
     * The first two stops are both 0, so the first two ambient colors sit at the same position.
     */
    public static final float[] ambientStops = new float[]{0f, 0f, .5f, 1f};

    public final Path shadowPath = new Path();

    public int alphaStart;
    public int alphaMid;
    public int alphaEnd;
    public Paint clearPaint = new Paint();
    @NonNull
    public final Paint shadowPaint;
    @NonNull
    public final Paint cornerPaint;
    @NonNull
    public final Paint edgePaint;

    /**
     * shadowPaint must be assigned before setBaseColor, which sets its color.
     */
    public ShadowPainter() {
        shadowPaint = new Paint();
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        // Copies cornerPaint's dither flag and fill style, so edge and corner fills render alike.
        edgePaint = new Paint(cornerPaint);
    }

    public final void setBaseColor(final int color) {
        // Keeps the color's RGB and replaces only its alpha: 68 (about 27% of 255) at the start,
        // 20 in the middle and 0 at the end.
        alphaStart = ColorUtils.setAlphaComponent(color, 68);
        alphaMid = ColorUtils.setAlphaComponent(color, 20);
        alphaEnd = ColorUtils.setAlphaComponent(color, 0);

        shadowPaint.setColor(alphaStart);
    }

}
