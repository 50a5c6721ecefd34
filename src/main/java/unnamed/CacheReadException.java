package unnamed;

/**
 * Data could not be read from a cache.
 */
public class CacheReadException extends CacheException {
    public CacheReadException(String message) {
        super(message);
    }
}
