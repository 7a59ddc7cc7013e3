// Stands in for the 360 WeChat/QQ clean SDK's file entry.
package com.qihoo.cleandroid.cleanwx.sdk.model;

public class FileInfo {
    public String path;
    public long size;
    /** Last change, in ms. */
    public long modifyTime;
    public boolean isSelected;
}
