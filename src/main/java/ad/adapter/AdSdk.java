package ad.adapter;

/**
 * Marker for an ad SDK handle; AdSdkManager.NoOpAdSdk is the only one and does nothing.
 */
public interface AdSdk {
}
