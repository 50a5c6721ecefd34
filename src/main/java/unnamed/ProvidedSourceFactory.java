/*
 * Hands out the CommentsView that a FeedModule returns from getSource, refusing null with a
 * NullPointerException instead of injecting it.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidedSourceFactory implements Factory<CommentsView> {

    private final FeedModule module;

    public ProvidedSourceFactory(FeedModule module) {
        // The null check here applies only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    @Override
    public CommentsView get() {
        return provideValue();
    }

    public CommentsView provideValue() {
        return Preconditions.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommentsView> create(FeedModule module) {
        return new ProvidedSourceFactory(module);
    }
}
