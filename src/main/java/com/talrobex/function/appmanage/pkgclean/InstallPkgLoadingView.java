package com.talrobex.function.appmanage.pkgclean;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Spinning arc shown while install packages are scanned (mode 10) or cleaned (mode 11). Set
 * {@link #loading}, call {@link #prepare()} and post the view: each run draws the next frame and
 * posts the next one until loading is cleared.
 */
public class InstallPkgLoadingView extends View implements Runnable {
    public static final int MODE_SCANNING = 10;
    public static final int MODE_CLEANING = 11;
    public static final long FRAME_MS = 16L;

    public boolean loading;
    public int mode = MODE_SCANNING;
    public float angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public InstallPkgLoadingView(Context context) {
        this(context, null);
    }

    public InstallPkgLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
    }

    /** Starts from the top, in the colour of the mode. */
    public void prepare() {
        angle = 0f;
        paint.setColor(mode == MODE_CLEANING ? 0xFFF8635E : 0xFF3D7BFF);
        setVisibility(VISIBLE);
        invalidate();
    }

    @Override
    public void run() {
        if (!loading || !isAttachedToWindow()) {
            return;
        }
        angle = (angle + 12f) % 360f;
        invalidate();
        postDelayed(this, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        loading = false;
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle - 90f, 270f, false, paint);
    }
}
