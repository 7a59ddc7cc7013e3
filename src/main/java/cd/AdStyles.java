package cd;

/**
 * The popup ad styles the host app supplies.
 */
public final class AdStyles {

    /** One popup style. */
    public static final class Style {
    }
}
