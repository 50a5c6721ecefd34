package unnamed;

/**
 * A provider that components hold and hand to the factories that need it.
 */
public interface Provider<T> extends BindingProvider<T> {
}
