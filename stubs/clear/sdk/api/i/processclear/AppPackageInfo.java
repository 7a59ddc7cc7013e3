// Stands in for the 360 clean SDK's AppPackageInfo: one running app (its processes and memory).
package clear.sdk.api.i.processclear;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AppPackageInfo implements Parcelable {
    public String packageName;
    public String appName;
    public int[] pids = new int[0];
    /** Bytes of memory (PSS) its processes hold. */
    public long usedMemory;
    /** "ui_proc" (boolean): it shows a screen; "majorDesc": what it is doing. */
    public Bundle bundle = new Bundle();

    public AppPackageInfo() {
    }

    protected AppPackageInfo(Parcel in) {
        packageName = in.readString();
        appName = in.readString();
        pids = in.createIntArray();
        usedMemory = in.readLong();
        Bundle b = in.readBundle(AppPackageInfo.class.getClassLoader());
        bundle = b == null ? new Bundle() : b;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeIntArray(pids);
        dest.writeLong(usedMemory);
        dest.writeBundle(bundle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppPackageInfo> CREATOR = new Creator<AppPackageInfo>() {
        @Override
        public AppPackageInfo createFromParcel(Parcel in) {
            return new AppPackageInfo(in);
        }

        @Override
        public AppPackageInfo[] newArray(int size) {
            return new AppPackageInfo[size];
        }
    };
}
