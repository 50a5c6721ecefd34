package unnamed;

/**
 * A provider that makes its value on each get; Providers.wrap keeps the first one.
 */
public interface Factory<T> extends Provider<T> {
}
