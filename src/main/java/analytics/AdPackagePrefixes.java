/*
 * Holds six package-name prefixes, added in a fixed order when an instance is constructed.
 */
package analytics;

import java.util.ArrayList;

public final class AdPackagePrefixes extends ArrayList<String> {
    public AdPackagePrefixes() {
        add("com.bytedance");
        add("com.qq");
        add("com.ksad");
        add("com.kwad");
        add("com.kwai");
        add("com.tencent");
    }
}
