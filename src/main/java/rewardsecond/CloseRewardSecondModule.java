package rewardsecond;

/**
 * The optional "reward video on close" module. When it is registered (modules.ModuleRegistry)
 * the ad position table makes room for its small-banner positions; it brings none of its own.
 */
public final class CloseRewardSecondModule {
}
