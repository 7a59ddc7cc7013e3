/*
 * Resolves theme color attributes through AttrResolver and blends two colors.
 */
package ui.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import attrs.AttrResolver;

public final class ThemeColors {
    @ColorInt
    public static int getThemeColor(@NonNull Context context, @AttrRes int i2) {
        TypedValue typedValue = AttrResolver.resolve(context, i2);
        // An attribute that doesn't resolve yields 0, which is fully transparent black.
        return typedValue != null ? typedValue.data : 0;
    }

    @ColorInt
    public static int getViewThemeColor(@NonNull View view, @AttrRes int i2) {
        return AttrResolver.resolveColor(view.getContext(), i2, view.getClass().getCanonicalName());
    }

    /* Lays the second color, its alpha scaled by the fraction, over the first. */
    @ColorInt
    public static int blendColor(@ColorInt int i2, @ColorInt int i3, @FloatRange(from = 0.0d, to = 1.0d) float f2) {
        // For example, i3 at alpha 255 with f2 0.5 gets alpha round(127.5) = 128 before it is
        // composited over i2.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(i3, Math.round(Color.alpha(i3) * f2)), i2);
    }
}
