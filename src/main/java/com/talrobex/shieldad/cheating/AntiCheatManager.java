package com.talrobex.shieldad.cheating;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Positions the anti-cheat config has blocked for this device.
 */
public final class AntiCheatManager {
    public final Set<String> blockedPositions = new CopyOnWriteArraySet<>();

    public boolean isBlocked(String adPos) {
        return adPos != null && blockedPositions.contains(adPos);
    }

    public static final class Holder {
        public static final AntiCheatManager INSTANCE = new AntiCheatManager();
    }
}
