package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the FeedView that a UriSourceModule returns from getSource, refusing null with a
 * NullPointerException instead of injecting it.
 */
public final class UriSourceFactory implements Factory<FeedView> {

    private final UriSourceModule module;

    public UriSourceFactory(UriSourceModule module) {
        // This null check applies only when Java assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public FeedView get() {
        return provideValue();
    }

    public FeedView provideValue() {
        return Preconditions.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedView> create(UriSourceModule module) {
        return new UriSourceFactory(module);
    }
}
