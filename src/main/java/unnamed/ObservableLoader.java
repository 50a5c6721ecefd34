package unnamed;

/**
 * A task as DataService runs it: with its cache key and how long a cached answer stays good
 * (0 never expires, a negative age always has). With the cache enabled, the caches are asked
 * first and the result is stored under the key.
 */
public class ObservableLoader<T> {
    private final DataTask<T> task;
    private final Object cacheKey;
    private final long cacheDuration;
    private boolean cacheEnabled;
    private volatile boolean cancelled;

    public ObservableLoader(DataTask<T> task, Object cacheKey, long cacheDuration) {
        this.task = task;
        this.cacheKey = cacheKey;
        this.cacheDuration = cacheDuration;
    }

    public DataTask<T> getTask() {
        return task;
    }

    public Object getCacheKey() {
        return cacheKey;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public Class<T> getResultType() {
        return task.getResultType();
    }

    public boolean isCacheEnabled() {
        return cacheEnabled && cacheKey != null;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
    }
}
