package unnamed;

/**
 * Turns a provider into one that makes its value once and returns it on every later get.
 */
public final class Providers {
    private Providers() {
    }

    public static <T> Provider<T> wrap(final BindingProvider<T> delegate) {
        return new Provider<T>() {
            private volatile T instance;

            @Override
            public T get() {
                T result = instance;
                if (result == null) {
                    synchronized (this) {
                        result = instance;
                        if (result == null) {
                            instance = result = delegate.get();
                        }
                    }
                }
                return result;
            }
        };
    }
}
