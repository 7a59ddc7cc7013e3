package modules;

/** Settings of the extra (third-party) modules; none are set beyond their defaults. */
public final class ExtraConfig {
}
