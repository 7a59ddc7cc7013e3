// Stands in for the 360 clean SDK's RepeatFileGroup: files with the same content.
package clear.sdk.api.i.repeatfileclear;

import java.util.ArrayList;

public class RepeatFileGroup {
    public String md5;
    /** Size of one copy. */
    public long fileSize;
    public ArrayList<RepeatFileInfo> fileList = new ArrayList<>();
}
