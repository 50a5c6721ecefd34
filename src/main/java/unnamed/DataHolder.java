package unnamed;

/**
 * Returns whatever the delegate DataSource currently supplies.
 */
public final class DataHolder {
    private DataSource delegate;

    public Object getValue() {
        return delegate.get();
    }
}
