/*
 * Supplies the FeedItemView held by a FragmentSourceModule; each get delegates to the module and
 * refuses a null result.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentSourceFactory implements Factory<FeedItemView> {

    private final FragmentSourceModule module;

    public FragmentSourceFactory(FragmentSourceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public FeedItemView get() {
        return provideValue();
    }

    public FeedItemView provideValue() {
        // A null view from the module turns into a NullPointerException with this message instead
        // of being injected.
        return Preconditions.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FeedItemView> create(FragmentSourceModule module) {
        return new FragmentSourceFactory(module);
    }
}
