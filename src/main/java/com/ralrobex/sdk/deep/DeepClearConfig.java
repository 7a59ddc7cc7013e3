package com.ralrobex.sdk.deep;

/**
 * Look of the deep clean page: title bar colour, title, title text colour, back icon and the
 * brand picture of the header. A value of 0 keeps the default.
 */
public final class DeepClearConfig {
    public final int titleBgColor;
    public final int titleRes;
    public final int naviTextColor;
    public final int backIcon;
    public final int brandIcon;

    public DeepClearConfig(Builder builder) {
        titleBgColor = builder.titleBgColor;
        titleRes = builder.titleRes;
        naviTextColor = builder.naviTextColor;
        backIcon = builder.backIcon;
        brandIcon = builder.brandIcon;
    }

    public static final class Builder {
        /** Colour resource. */
        public int titleBgColor;
        /** String resource. */
        public int titleRes;
        /** Colour resource. */
        public int naviTextColor;
        /** Drawable resource. */
        public int backIcon;
        /** Drawable resource. */
        public int brandIcon;
    }
}
