package unnamed;

/**
 * Data could not be saved in a cache.
 */
public class CacheException extends LoadException {
    public CacheException(String message) {
        super(message);
    }
}
