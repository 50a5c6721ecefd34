package unnamed;

/**
 * Cached data with the time it was stored.
 */
public class CacheEntry<T> {
    private final T data;
    private final long timestamp = System.currentTimeMillis();

    public CacheEntry(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
