package unnamed;

import android.app.Application;

/**
 * The cache of one data type: load answers from it (null on a miss or when expired), store saves
 * a fresh result and returns what the cache then holds.
 */
public abstract class BaseLoader<T> {
    private final Application application;
    private final Class<T> dataType;

    public BaseLoader(Application application, Class<T> dataType) {
        this.application = application;
        this.dataType = dataType;
    }

    public Application getApplication() {
        return application;
    }

    public Class<T> getDataType() {
        return dataType;
    }

    public abstract T load(Object key, long maxAge) throws CacheReadException;

    public abstract T store(T result, Object key) throws CacheException;

    public abstract boolean contains(Object key);

    public abstract void clearCache();

    /**
     * Drops one key; a loader that cannot drop single keys clears everything.
     */
    public void remove(Object key) {
        clearCache();
    }
}
