package posdata;

import java.util.LinkedHashSet;
import java.util.Set;

import ads2.AdPosConfig;

/**
 * A position of the new load system: its styles and how an ad is extracted for it ("cpm": the
 * best-paying cached ad of any style; otherwise in style order).
 */
public final class PosData {
    public final String adPos;
    public final AdPosConfig config;
    public String extractMode = "order";

    public PosData(String adPos, AdPosConfig config) {
        this.adPos = adPos;
        this.config = config;
    }

    public Set<String> styles() {
        Set<String> styles = new LinkedHashSet<>();
        for (AdPosConfig.PosAdTypeConfig typeConfig : config.getPosAdTypeConfigs()) {
            styles.add(typeConfig.getType());
        }
        return styles;
    }

    /** The position is switched on and not in its quiet time; trigger only names the caller. */
    public boolean isAvailable(String trigger) {
        return config.canShowAd();
    }
}
