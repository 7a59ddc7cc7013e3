package db;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.AdPlatform;

/** The ad SDKs in the app, in load order; the first is the default one. */
public final class AdPlatforms {

    private static volatile List<AdPlatform> platforms = Collections.emptyList();

    private AdPlatforms() {
    }

    public static void init() {
        List<AdPlatform> list = new ArrayList<>();
        list.add(new AdPlatform(1, "pangle"));
        list.add(new AdPlatform(2, "gdt"));
        list.add(new AdPlatform(3, "baidu"));
        list.add(new AdPlatform(4, "ks"));
        list.add(new AdPlatform(5, "torch"));
        platforms = Collections.unmodifiableList(list);
    }

    /** The default platform, or null before init. */
    public static AdPlatform getDefault() {
        List<AdPlatform> list = platforms;
        return list.isEmpty() ? null : list.get(0);
    }
}
