package start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.animation.ValueAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host plays an endless animation (repeat INFINITE) only twice; on a phone it turns until it is cancelled, as here
 * (the storage page's row spinners wait for their cancel()).
 */
@Implements(ValueAnimator.class)
public class EndlessAnimator extends ShadowValueAnimator {
    @RealObject
    private ValueAnimator real;

    @Implementation
    @Override
    protected void setRepeatCount(int count) {
        reflector(Original.class, real).setRepeatCount(count);
    }

    @ForType(ValueAnimator.class)
    interface Original {
        @Direct
        void setRepeatCount(int count);
    }
}
