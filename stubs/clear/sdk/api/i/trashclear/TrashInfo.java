// Stands in for the 360 clean SDK's TrashInfo: one junk item (file, folder, APK, app cache or running app).
package clear.sdk.api.i.trashclear;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class TrashInfo implements Parcelable {
    public int type;
    public String desc;
    public long size;
    /** 2 = safe for one-key clean, 1 = clean with care. */
    public int clearType;
    public int dataType;
    public boolean isInWhiteList;
    public boolean isSelected;
    public String path;
    public String packageName;
    /** Extras; child items sit under TrashClearUtils.EX_SUB_LIST. */
    public Bundle bundle = new Bundle();

    public TrashInfo() {
    }

    protected TrashInfo(Parcel in) {
        type = in.readInt();
        desc = in.readString();
        size = in.readLong();
        clearType = in.readInt();
        dataType = in.readInt();
        isInWhiteList = in.readInt() != 0;
        isSelected = in.readInt() != 0;
        path = in.readString();
        packageName = in.readString();
        Bundle b = in.readBundle(TrashInfo.class.getClassLoader());
        bundle = b == null ? new Bundle() : b;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(desc);
        dest.writeLong(size);
        dest.writeInt(clearType);
        dest.writeInt(dataType);
        dest.writeInt(isInWhiteList ? 1 : 0);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeString(path);
        dest.writeString(packageName);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrashInfo> CREATOR = new Creator<TrashInfo>() {
        @Override
        public TrashInfo createFromParcel(Parcel in) {
            return new TrashInfo(in);
        }

        @Override
        public TrashInfo[] newArray(int size) {
            return new TrashInfo[size];
        }
    };
}
