/*
 * Holds one raw HashMap in a static field that stays null until something assigns it.
 */
package analytics;

import java.util.HashMap;

public final class ValueCache
{
    public static HashMap cache;
}
