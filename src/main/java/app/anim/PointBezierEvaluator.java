/*
 * Computes a point on a Bézier curve for a property animator. The constructor sets the curve
 * degree. The one-point constructor gives a quadratic curve whose single control point is
 * startPoint. The two-point constructor gives a cubic curve whose controls are startPoint and then
 * endPoint. The animator's own start and end values are the curve's endpoints; evaluate passes
 * them on to computeCurvePoint unchanged.
 */
package app.anim;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Mode 0 evaluates a quadratic curve with one control point and reuses a single result point;
 * mode 1 evaluates a cubic curve with two control points.
 */
public final class PointBezierEvaluator implements TypeEvaluator {

    public final int mode;

    public PointF endPoint;
    public PointF startPoint;

    /**
     * In quadratic mode, endPoint is not a curve point. It is a scratch result that every call
     * overwrites, so a point returned earlier changes on the next evaluation.
     */
    public PointBezierEvaluator(PointF pointF) {
        mode = 0;
        this.endPoint = new PointF();
        this.startPoint = pointF;
    }

    public PointBezierEvaluator(PointF pointF, PointF pointF2) {
        mode = 1;
        this.startPoint = pointF;
        this.endPoint = pointF2;
    }

    @Override
    public final Object evaluate(float t, Object obj, Object obj2) {
        switch (mode) {
            case 0:
                return computeCurvePoint(t, (PointF) obj, (PointF) obj2);
            default:
                return computeCurvePoint(t, (PointF) obj, (PointF) obj2);
        }
    }

    public final PointF computeCurvePoint(float t, PointF pointF, PointF pointf3) {
        switch (mode) {
            case 0:
                PointF pointf5 = this.endPoint;
                // Quadratic weights are (1-t)², 2t(1-t) and t². For example, at t = 0.5 with start
                // (0,0), control (10,0) and end (20,20), the weights are 0.25, 0.5 and 0.25,
                // giving x = 5 + 5 = 10 and y = 0.25 × 20 = 5.
                float f5 = 1.0f - t;
                pointf5.x = (pointF.x * (f5 * f5)) + (2.0f * t * f5 * this.startPoint.x) + (t * t * pointf3.x);
                pointf5.y = (pointF.y * (f5 * f5)) + (2.0f * t * f5 * this.startPoint.y) + (t * t * pointf3.y);
                return pointf5;
            default:
                // Cubic weights are (1-t)³, 3(1-t)²t, 3(1-t)t² and t³, which are 0.125, 0.375,
                // 0.375 and 0.125 at t = 0.5. This branch allocates a fresh point on each call.
                float f6 = 1.0f - t;
                PointF point = new PointF();
                point.x = (pointF.x * (f6 * f6 * f6))
                        + (3.0f * f6 * f6 * t * this.startPoint.x)
                        + (3.0f * f6 * t * t * this.endPoint.x)
                        + (t * t * t * pointf3.x);
                point.y = (pointF.y * (f6 * f6 * f6))
                        + (3.0f * f6 * f6 * t * this.startPoint.y)
                        + (3.0f * f6 * t * t * this.endPoint.y)
                        + (t * t * t * pointf3.y);
                return point;
        }
    }
}
