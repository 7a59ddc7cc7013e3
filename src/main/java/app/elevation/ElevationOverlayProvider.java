/*
 * Tints colors that match the theme surface color with the theme's elevation overlay color, more
 * strongly at higher elevation. This happens only when the theme turns elevationOverlayEnabled on;
 * other colors come back unchanged. The public constructor reads both colors and the display
 * density, and the private one resolves the enable flag.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

import attrs.AttrResolver;
import ui.theme.ThemeColors;

/**
 * Utilities for dynamic surface layer colorization.
 */
public final class ElevationOverlayProvider {

    @ColorInt
    public final int overlayColor;
    @ColorInt public final int surfaceColor;
    public final float displayDensity;
    public final boolean enabled;

    /**
     * Surface값을 고려한 색상 값을 반환한다.
     */
    @ColorInt
    public int blendWithOverlay(@ColorInt int color, float elevation) {
        // Both the theme switch and an exact surface-color match, alpha ignored, are needed before
        // any overlay is applied.
        if (enabled && isThemeSurfaceColor(color)) {
            float alphaRatio = calculateOverlayAlphaFraction(elevation);
            return ElevationOverlayProvider.compositeOverlay(color, overlayColor, alphaRatio);
        } else {
            return color;
        }
    }

    public ElevationOverlayProvider(@NonNull Context context) {
        this(
                context,
                ThemeColors.getThemeColor(context, R.attr.elevationOverlayColor),
                ThemeColors.getThemeColor(context, R.attr.colorSurface),
                context.getResources().getDisplayMetrics().density);
    }

    private ElevationOverlayProvider(
            @NonNull Context context,
            @ColorInt int overlayColor,
            @ColorInt int surfaceColor,
            float displayDensity) {
        TypedValue enabledValue =
                AttrResolver.resolve(context, R.attr.elevationOverlayEnabled);
        // Enabled only when the attribute resolves to a boolean with nonzero data; a missing or
        // non-boolean attribute leaves it off.
        this.enabled =
                enabledValue != null && enabledValue.type == TypedValue.TYPE_INT_BOOLEAN && enabledValue.data != 0;
        this.overlayColor = overlayColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    // Blends the overlay onto the opaque background and restores the background's alpha.
    private static int compositeOverlay(
            @ColorInt int backgroundColor,
            @ColorInt int overlayColor,
            float overlayAlphaFraction) {
        int backgroundAlpha = Color.alpha(backgroundColor);
        return ColorUtils.setAlphaComponent(
                ThemeColors.blendColor(ColorUtils.setAlphaComponent(backgroundColor, 255), overlayColor, overlayAlphaFraction),
                backgroundAlpha);
    }

    /**
     * Elevation is taken in pixels and turned into dp. For example, density 2 and elevation 8 give
     * 4 dp, log1p(4)≈1.609, so (4.5×1.609+2)/100≈0.092; the result is capped at 1, and zero or
     * negative inputs give 0.
     */
    private float calculateOverlayAlphaFraction(float elevation) {
        if (displayDensity <= 0 || elevation <= 0) {
            return 0f;
        }

        float dp = elevation / displayDensity;
        float alphaPercent = (4.5f * (float) Math.log1p(dp) + 2f) / 100f;
        return Math.min(alphaPercent, 1f);
    }

    private boolean isThemeSurfaceColor(@ColorInt int color) {
        // Only the input's alpha is forced opaque, so a surface color that is not fully opaque
        // never matches.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }
}
