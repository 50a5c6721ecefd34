/*
 * Keeps an ordered list of loader managers and sends each call, by data class, to a loader found
 * through loaderFor. Registration order decides which manager wins when several handle the same
 * class. A missing loader is an exception for reads and writes, but remove and evict then do
 * nothing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Routes each data type to the loader of the first registered manager that handles it.
 */
public class DataCache {
    private final List<LoaderManager> managers = new ArrayList<>();

    public void register(LoaderManager manager) {
        managers.add(manager);
    }

    private <T> BaseLoader<T> loaderFor(Class<T> dataType) {
        for (LoaderManager manager : managers) {
            if (manager.handles(dataType)) {
                return manager.getLoader(dataType);
            }
        }
        // Null means no manager handles the class; each public method decides what that means.
        return null;
    }

    public <T> T get(Class<T> dataType, Object key, long maxAge) throws CacheReadException {
        BaseLoader<T> loader = loaderFor(dataType);
        if (loader == null) throw new CacheReadException("No cache for " + dataType.getName());
        return loader.load(key, maxAge);
    }

    /**
     * Like get, but a type that no manager handles is a RequestException.
     */
    public <T> T loadFromCache(Class<T> dataType, Object key, long maxAge) throws CacheReadException, RequestException {
        // Checked here first so that a class no manager handles becomes a RequestException rather
        // than the CacheReadException get would throw.
        if (loaderFor(dataType) == null) throw new RequestException("No cache for " + dataType.getName());
        return get(dataType, key, maxAge);
    }

    @SuppressWarnings("unchecked")
    public <T> T put(T data, Object key) throws CacheException {
        // The lookup uses the runtime class of data, not the declared T, so a subclass instance is
        // matched by its own class; null data throws NullPointerException here.
        BaseLoader<T> loader = (BaseLoader<T>) loaderFor(data.getClass());
        if (loader == null) throw new CacheException("No cache for " + data.getClass().getName());
        return loader.store(data, key);
    }

    public void remove(Class<?> dataType, Object key) {
        BaseLoader<?> loader = loaderFor(dataType);
        if (loader != null) loader.remove(key);
    }

    public void evict(Class<?> dataType) {
        BaseLoader<?> loader = loaderFor(dataType);
        if (loader != null) loader.clearCache();
    }
}
