/*
 * Base for builders that hold Android resource ids for a styled screen: background color, title
 * text and color, button color, image and icon. T is bound to the subclass's own type.
 */
package app.cooling;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public abstract class StyleBuilder<T extends StyleBuilder<T>> {
    @ColorRes
    public int backgroundColorRes;
    @StringRes
    public int titleRes;
    @ColorRes
    public int buttonColorRes;
    @ColorRes
    public int titleColorRes;
    @DrawableRes
    public int imageRes;
    @DrawableRes
    public int iconRes;
}
