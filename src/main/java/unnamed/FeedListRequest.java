package unnamed;

/**
 * A task keyed by its query params, with the load modes of a feed list: each mode sets a flag
 * that CachingLoader reads, and returns this for chaining.
 */
public abstract class FeedListRequest<DATA> extends DataTask<DATA> {
    public FeedListRequest(Class<DATA> type) {
        super(type);
    }

    public abstract QueryParams getParams();

    /**
     * The data class, for loads that only ask the caches.
     */
    public Class<DATA> getKey() {
        return getResultType();
    }

    /**
     * Skips the caches and loads from the network; the result is saved and merged.
     */
    public FeedListRequest<DATA> forceRefresh() {
        getParams().skipCache = true;
        return this;
    }

    /**
     * Appends the next page from the database to the cached list.
     */
    public FeedListRequest<DATA> loadMore() {
        getParams().loadMore = true;
        return this;
    }

    /**
     * Reads the database when the memory cache has nothing, and never the network.
     */
    public FeedListRequest<DATA> cachedOnly() {
        getParams().reloadFromDatabase = true;
        return this;
    }
}
