package com.galneto.cleaner.business.safe.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The Wi-Fi check's ring; progress (0..1) is the share drawn, set by the check's animator. */
public class WifiSafetyCheckAnimView extends View {
    public float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WifiSafetyCheckAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12f);
        paint.setColor(0xFF1E9E5A);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 8f;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90f, 360f * Math.min(progress, 1f), false, paint);
    }
}
