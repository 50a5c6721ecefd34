package unnamed;

/**
 * Provides instances of T.
 */
public interface BindingProvider<T> {
    T get();
}
