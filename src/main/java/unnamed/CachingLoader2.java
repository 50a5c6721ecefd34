package unnamed;

public class CachingLoader2<DATA> extends ObservableLoader<DATA> {
    public CachingLoader2(DataTask<DATA> loader) {
        // Caching is always enabled for this loader.
        super(loader, null, 0L);
        setCacheEnabled(true);
    }
}
