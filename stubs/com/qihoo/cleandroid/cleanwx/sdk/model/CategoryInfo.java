// Stands in for the 360 WeChat/QQ clean SDK's CategoryInfo: one kind of chat-app files (cache, images, videos ...).
package com.qihoo.cleandroid.cleanwx.sdk.model;

import java.util.ArrayList;

public class CategoryInfo {
    public int id;
    public String name;
    public long size;
    public long count;
    /** Chosen for cleaning as a whole (caches are by default). */
    public boolean isSelected;
    public ArrayList<FileInfo> fileList = new ArrayList<>();
}
