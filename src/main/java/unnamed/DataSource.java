package unnamed;

/**
 * Compile-only declaration for DataHolder: the one method it calls.
 */
public interface DataSource {
    Object get();
}
