/*
 * Holds one row of the adware list: either an app entry with text, icon and action, or a native
 * ad. The viewType chosen by the constructor decides which.
 */
package app.adware;

import android.graphics.drawable.Drawable;

import admodel.NativeResponse;

import multitype.MultiTypeItem;

public final class AdWareItem implements MultiTypeItem {
    public static final int AD = 1;
    public static final int SYSTEM_APP = 2;

    public String title;
    public String description;
    public String packageName;
    public Drawable icon;
    public String action;
    /**
     * Set once by the constructor and returned by getItemType, so the adapter and the ad listener
     * can tell ad rows from app rows.
     */
    public final int viewType;

    // 广告
    public NativeResponse ad;

    /**
     * Builds an app row of type SYSTEM_APP; the ad field stays null.
     */
    public AdWareItem(String title, String description, String packageName, Drawable icon, String action) {
        this.title = title;
        this.description = description;
        this.packageName = packageName;
        this.icon = icon;
        this.action = action;
        this.viewType = SYSTEM_APP;
    }

    // 广告
    public AdWareItem(NativeResponse ad) {
        // An ad row leaves title, description, packageName, icon and action null, so only the ad
        // field should be read for it.
        this.viewType = AD;
        this.ad = ad;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
