/*
 * Factory that forwards to the NewsFeedsComponent held by the ItemComponentBuilder. It returns
 * that component's NewsListPresenter on every get without caching, and throws NullPointerException
 * if the component returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class ItemPresenterProvider implements Factory {

    final ItemComponentImpl component;
    final ItemComponentBuilder builder;
    private final NewsFeedsComponent componentDeps;

    ItemPresenterProvider(ItemComponentImpl component, ItemComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Read once at construction, so the component must be set on the builder before
        // ItemComponentImpl is created.
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getPresenter();
    }

    public NewsListPresenter getPresenter() {
        return Preconditions.checkNotNull(
                componentDeps.getPresenter(),
                "Cannot return null from a non-@Nullable component method");
    }
}
