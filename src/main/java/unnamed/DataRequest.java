package unnamed;

/**
 * Base of the requests that query the news provider.
 */
public abstract class DataRequest<DATA> extends FeedListRequest<DATA> {
    public DataRequest(Class<DATA> type) {
        super(type);
    }
}
