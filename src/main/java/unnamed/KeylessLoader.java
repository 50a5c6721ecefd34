/*
 * Wraps a DataTask as an ObservableLoader with a null key and 0L, and turns caching on.
 */
package unnamed;

public class KeylessLoader<DATA> extends ObservableLoader<DATA> {
    public KeylessLoader(DataTask<DATA> loader) {
        super(loader, null, 0L);
        setCacheEnabled(true);
    }
}
