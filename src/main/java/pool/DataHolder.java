package pool;

/** An empty pooled holder; CommonUtils.create() makes one when the pool has none. */
public final class DataHolder {
}
