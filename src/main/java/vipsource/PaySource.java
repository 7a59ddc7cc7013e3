package vipsource;

/** Where the current VIP purchase was started from (a statistics tag; "" = none). */
public final class PaySource {
    public static String from = "";

    private PaySource() {
    }
}
