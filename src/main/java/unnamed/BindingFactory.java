package unnamed;

/**
 * A factory of a binding that takes other providers.
 */
public interface BindingFactory<T> extends BindingProvider<T> {
}
