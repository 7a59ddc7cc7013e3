package security;

/** The security (virus scan) SDK's licence, vendor and switch. */
public final class SecurityConfig {

    public static volatile String licenseKey;
    public static volatile String vendor;
    public static volatile boolean enabled;

    private SecurityConfig() {
    }
}
