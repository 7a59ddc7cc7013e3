// Stands in for the 360 clean SDK's TrashCategory: one junk category with its items and totals.
package clear.sdk.api.i.trashclear;

import java.util.ArrayList;

public class TrashCategory {
    /** 31 running apps, 32 junk files, 33 uninstall leftovers, 34 APKs, 35 big files, 36 logs, 37 app caches. */
    public int type;
    public String desc;
    public long size;
    public int count;
    public int selectedCount;
    public long selectedSize;
    public boolean isSelectedAll;
    public ArrayList<TrashInfo> trashInfoList = new ArrayList<>();

    public TrashCategory(int type) {
        this.type = type;
        switch (type) {
            case 31: desc = "运行中的应用"; break;
            case 32: desc = "垃圾文件"; break;
            case 33: desc = "卸载残留"; break;
            case 34: desc = "安装包"; break;
            case 35: desc = "大文件"; break;
            case 36: desc = "日志文件"; break;
            case 37: desc = "应用缓存"; break;
            default: desc = "";
        }
    }
}
