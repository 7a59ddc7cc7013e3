package cd;

import android.util.SparseArray;

/**
 * The popup ad styles the host app supplies, keyed by popup kind.
 */
public final class AdStyles {

    /** One popup style. */
    public static final class Style {
        public final int backgroundColor;
        public final int accentColor;
        public final int appNameTextColor;

        public Style(int backgroundColor, int accentColor, int appNameTextColor) {
            this.backgroundColor = backgroundColor;
            this.accentColor = accentColor;
            this.appNameTextColor = appNameTextColor;
        }
    }

    public final SparseArray<Style> styles;

    public AdStyles(SparseArray<Style> styles) {
        this.styles = styles;
    }
}
