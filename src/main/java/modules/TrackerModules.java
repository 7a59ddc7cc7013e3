package modules;

import java.util.ArrayList;
import java.util.List;

import core.Global;
import tracker.TrackerModule;

/** The tracker's default modules: the app and the channel it currently runs under. */
public final class TrackerModules {

    private TrackerModules() {
    }

    public static List<TrackerModule> create() {
        List<TrackerModule> list = new ArrayList<>();
        list.add(common -> {
            common.put("app", Global.appInfo.appId);
            common.put("appver", Global.appInfo.versionCode);
            common.put("channel", Global.appInfo.channel);
        });
        return list;
    }
}
