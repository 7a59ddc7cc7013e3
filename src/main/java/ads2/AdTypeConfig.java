/*
 * Describes one ad unit: the SDK code, unit ID, cpm and ad group. It is built directly or from a
 * JSON entry. AdMergeConfig matches cpm against allow-listed IDs.
 */
package ads2;

import org.json.JSONObject;

public final class AdTypeConfig {
    public int sdk;
    public String id;
    public int cpm;
    public String adGroup = "";

    public AdTypeConfig() {}

    /**
     * Leaves cpm at 0 and adGroup at "".
     */
    public AdTypeConfig(int sdk, String id) {
        this.sdk = sdk;
        this.id = id;
    }

    /**
     * json must be non-null. cpm is read as a string and parsed, so "12" or 12 both give 12, while
     * 12.5 or a non-numeric value fall back to 0.
     */
    public AdTypeConfig(JSONObject json) {
        sdk = json.optInt("sdk", 0);
        id = json.optString("id", "");
        try {
            cpm = Integer.parseInt(json.optString("cpm", "0"));
        } catch (NumberFormatException e) {
            cpm = 0;
        }
        adGroup = json.optString("ad_group", "");
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getAdGroup() {
        return adGroup == null ? "" : adGroup;
    }

    @Override
    public String toString() {
        return "AdTypeConfig{" + "sdk=" + sdk + ", id='" + id + '\'' + ", cpm=" + cpm + ", adGroup='" + adGroup + '\'' + '}';
    }
}
