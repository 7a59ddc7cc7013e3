/*
 * Wraps an ItemConfigBuilder, which is a StyleBuilder subtype that adds a drawable resource id and
 * a string resource id for a trash item.
 */
package com.ralrobex.sdk.trash;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import app.cooling.StyleBuilder;

public final class TrashItemConfig {
    public ItemConfigBuilder config;

    public TrashItemConfig(ItemConfigBuilder builder) {
        this.config = builder;
    }

    public static final class ItemConfigBuilder extends StyleBuilder<ItemConfigBuilder> {

        @DrawableRes
        public int iconRes2;

        @StringRes
        public int titleRes2;
    }
}
