/*
 * Wraps a DataSource and reads it afresh on every getValue call, caching nothing.
 */
package unnamed;

public final class DataHolder {
    private final DataSource delegate;

    public DataHolder(DataSource delegate) {
        this.delegate = delegate;
    }

    public Object getValue() {
        return delegate.get();
    }
}
