/*
 * Describes one ad placement: an on/off switch, a pop-up probability, a shielding interval after
 * the last show, and a weighted list of ad types. Callers typically check canShowAd and
 * hitPopProbability, then call pickAdType to choose which type to request. canShowAd reads the
 * last show time from the shared AdManager instance, so its answer depends on that global state.
 */
package ads2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ads2.AdController;
import app.ads2.AdManager;
import collection.CollectionUtils;
import random.RandomUtils;

public final class AdPosConfig {
    public int posSwitch;
    /**
     * Kept within 0 to 100 by the JSON constructor; 100 and 0 short-circuit in hitPopProbability
     * without drawing a random number.
     */
    public int popProbability = 100; //弹出概率
    public List<PosAdTypeConfig> posAdTypeConfigs;

    /**
     * Measured in seconds and compared against whole seconds elapsed since the last show.
     */
    public int shieldingTime;//屏蔽时间，距离上次成功（展示过）展现的时间间隙，此逻辑只和展现绑定
    public int removable;

    public AdPosConfig() {}

    /**
     * A single type with percent 1 is the only positive weight, so pickAdType always returns it.
     */
    public AdPosConfig(String adType) {
        posSwitch = 1;
        posAdTypeConfigs = new ArrayList<>();
        posAdTypeConfigs.add(new PosAdTypeConfig(adType));
        shieldingTime = 0;
    }

    public AdPosConfig(List<PosAdTypeConfig> cfg) {
        posSwitch = 1;
        posAdTypeConfigs = cfg;
        shieldingTime = 0;
    }

    /**
     * A null object leaves posAdTypeConfigs null and posSwitch 0, so canShowAd returns false; a
     * missing "type_list" leaves an empty list.
     */
    public AdPosConfig(JSONObject posConfigJson) {
        if (posConfigJson == null) {
            return;
        }
        posSwitch = posConfigJson.optInt("switch", 1);
        shieldingTime = posConfigJson.optInt("shielding_time", 0);
        removable = posConfigJson.optInt("removable", 0);
        popProbability = posConfigJson.optInt("pop_prob", 100);

        if (popProbability > 100) {
            popProbability = 100;
        } else if (popProbability < 0) {
            popProbability = 0;
        }

        posAdTypeConfigs = new ArrayList<>();
        JSONArray typeConfigs = posConfigJson.optJSONArray("type_list");
        if (typeConfigs == null) {
            return;
        }
        for (int i = 0, length = typeConfigs.length(); i < length; i++) {
            posAdTypeConfigs.add(new PosAdTypeConfig(typeConfigs.optJSONObject(i)));
        }
    }

    /**
     * Lazily replaces a null list, so callers can add to the result even after the null-JSON
     * constructor.
     */
    public List<PosAdTypeConfig> getPosAdTypeConfigs() {
        if (posAdTypeConfigs == null) {
            posAdTypeConfigs = new ArrayList<>();
        }
        return posAdTypeConfigs;
    }

    public boolean canShowAd() {
        if (posSwitch != 1) {
            return false;
        }
        if (isTypeListEmpty()) {
            return false;
        }

        AdController info = AdManager.ManagerInstanceHolder.INSTANCE.callbacks;
        if (info == null) {
            return true;
        }
        // Integer division truncates, so a show 2500 ms ago counts as 2 s; with shieldingTime 2
        // this returns false, because elapsed time must strictly exceed it. Math.abs also treats a
        // last-show time in the future as elapsed time.
        return Math.abs(System.currentTimeMillis() - info.getLastShowTime()) / 1000L > shieldingTime;
    }

    public boolean isTypeListEmpty() {
        return CollectionUtils.isEmpty(posAdTypeConfigs);
    }

    public boolean hitPopProbability() {
        //弹出概率
        if (popProbability == 100) {
            return true;
        } else if (popProbability == 0) {
            return false;
        } else {
            // The outcome depends on RandomUtils.randomInt's bounds; values between 1 and 99 are
            // the only ones that reach this draw.
            return RandomUtils.randomInt(0, 100) <= popProbability;
        }
    }

    /**
     * Returns null when the list is empty, when any percent is negative, or when every percent is
     * 0.
     */
    public PosAdTypeConfig pickAdType() {
        if (isTypeListEmpty()) {
            return null;
        }
        int n = posAdTypeConfigs.size();
        int[] weights = new int[n];
        for (int i = 0; i < posAdTypeConfigs.size(); i++) {
            weights[i] = posAdTypeConfigs.get(i).percent;
        }
        // 按权重随机选择，权重为负或全部为 0 时返回 -1
        int index = -1;
        if (n != 0) {
            int positiveCount = 0;
            int total = 0;
            boolean valid = true;
            for (int weight : weights) {
                if (weight < 0) {
                    valid = false;
                    break;
                }
                total += weight;
                if (weight > 0) {
                    positiveCount++;
                }
            }
            if (valid && positiveCount != 0) {
                do {
                    // The draw is compared against running sums; for weights [0, 3, 2] (total 5),
                    // a draw up to 3 picks index 1, and 4 or 5 picks index 2. Zero-weight entries
                    // are skipped even when the draw equals their sum.
                    int random = RandomUtils.randomInt(0, total);
                    int sum = 0;
                    for (int i = 0; i < n; i++) {
                        sum += weights[i];
                        if (random <= sum && weights[i] != 0) {
                            index = i;
                            break;
                        }
                    }
                } while (index == -1);
            }
        }
        if (index == -1) {
            return null;
        }
        return posAdTypeConfigs.get(index);
    }

    public static final class PosAdTypeConfig {
        public String type;
        public int percent;

        public PosAdTypeConfig() {}

        public PosAdTypeConfig(String type) {
            this.type = type;
            this.percent = 1;
        }

        /**
         * A JSON entry without "percent" gets weight 0, so pickAdType never selects it.
         */
        public PosAdTypeConfig(JSONObject adTypeConfig) {
            if (adTypeConfig == null) {
                return;
            }
            type = adTypeConfig.optString("type", "");
            percent = adTypeConfig.optInt("percent", 0);
        }

        public String getType() {
            return type == null ? "" : type;
        }

        @Override
        public String toString() {
            return "PosAdTypeConfig{" + "type='" + type + '\'' + ", percent=" + percent + '}';
        }
    }

    @Override
    public String toString() {
        return "AdPosConfig{" + "posSwitch=" + posSwitch + ", posAdTypeConfigs=" + posAdTypeConfigs + ", shieldingTime=" + shieldingTime + '}';
    }

}
