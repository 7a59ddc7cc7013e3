/*
 * Shared ad loader config listener that declares no methods of its own.
 */
package analytics;

import adload.AdLoader;

public final class NoopConfigListener implements AdLoader.ConfigListener
{
    public static final NoopConfigListener instance = new NoopConfigListener();
}
