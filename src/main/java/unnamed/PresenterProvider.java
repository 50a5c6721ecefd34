/*
 * Factory that forwards to the ReaderComponent held by the FeedComponentBuilder. It returns that
 * component's pager presenter on every get without caching, and throws NullPointerException if the
 * component returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class PresenterProvider implements Factory {

    final FeedComponentImpl component;
    final FeedComponentBuilder builder;
    private final ReaderComponent componentDeps;

    PresenterProvider(FeedComponentImpl component, FeedComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Read once at construction, so the component must be set on the builder before
        // FeedComponentImpl is created.
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getPresenter();
    }

    public FeedItemPagerPresenter getPresenter() {
        return Preconditions.checkNotNull(
                componentDeps.getPresenter(), "Cannot return null from a non-@Nullable component method");
    }
}
