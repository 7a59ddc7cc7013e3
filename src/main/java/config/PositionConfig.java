package config;

/**
 * Ad positions shared by the clean pages.
 */
public final class PositionConfig {
    /** The reward video that unlocks a VIP-only clean for a user who is not VIP. */
    public static final String VIP_POSITION = "reward_unlock_vip";

    private PositionConfig() {
    }
}
