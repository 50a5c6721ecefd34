/*
 * Factory that returns the NewsFeedsView held by a NewsFeedsModule. Each get asks the module
 * again, and a null view fails the Preconditions check.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsFeedsViewFactory implements Factory<NewsFeedsView> {

    private final NewsFeedsModule module;

    public NewsFeedsViewFactory(NewsFeedsModule module) {
        // The assert runs only with assertions enabled; otherwise a null module surfaces later as
        // a NullPointerException in provideValue.
        assert module != null;
        this.module = module;
    }

    @Override
    public NewsFeedsView get() {
        return provideValue();
    }

    public NewsFeedsView provideValue() {
        return Preconditions.checkNotNull(module.getSource(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NewsFeedsView> create(NewsFeedsModule module) {
        return new NewsFeedsViewFactory(module);
    }
}
