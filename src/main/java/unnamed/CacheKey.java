/*
 * A request key whose equality and hash depend only on key, so two instances with the same key but
 * different flags count as the same entry in maps and caches; forceRefresh comes from
 * RequestState.
 */
package unnamed;

public class CacheKey extends RequestState {
    public boolean pending;
    public final String key;
    public boolean fetchAll;
    public boolean noCache;
    public boolean networkOnly;

    public CacheKey(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return this.key;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            CacheKey cacheKey = (CacheKey)o;
            return this.key.equals(cacheKey.key);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }
}
