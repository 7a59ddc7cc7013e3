package modules;

import rewardsecond.CloseRewardSecondModule;

/** The optional modules this build registers; none is registered by default. */
public final class ModuleRegistry {
    public static CloseRewardSecondModule closeRewardSecondModule;

    private ModuleRegistry() {
    }
}
