/*
 * Holds a cached string value under an immutable integer code and key.
 */
package app.common;

public final class CacheItem {

    public final int code;
    public final String key;

    /**
     * The only mutable field, so the value can be replaced while code and key stay fixed.
     */
    public String value;

    public CacheItem(int code, String value, String key) {
        this.code = code;
        this.key = key;
        this.value = value;
    }
}
