// Stands in for the 360 clean SDK's RepeatFileInfo: one copy of a duplicated file.
package clear.sdk.api.i.repeatfileclear;

public class RepeatFileInfo {
    public String filename;
    public String path;
    public long size;
    /** Last change, in ms. */
    public long modifyTime;
    /** Where it came from (微信, QQ, 相机 ...), empty when unknown. */
    public String source;
    /** Its folder's name. */
    public String title;
    /** 2 = a spare copy, safe to delete; 1 = the copy to keep. */
    public int clearType;
    public boolean isSelected;
}
