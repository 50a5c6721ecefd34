/*
 * Gathers a UriSourceModule and the parent NewsFeedsComponent, then builds an ItemComponentImpl.
 * Both setters reject null at once. Build throws IllegalStateException naming the first part still
 * unset, checking the module before the component.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class ItemComponentBuilder {
    UriSourceModule module;
    NewsFeedsComponent component;

    ItemComponentBuilder() {
    }

    public ItemComponent build() {
        if (module == null) {
            throw new IllegalStateException(UriSourceModule.class.getCanonicalName() + " must be set");
        }
        if (component == null) {
            throw new IllegalStateException(NewsFeedsComponent.class.getCanonicalName() + " must be set");
        }
        return new ItemComponentImpl(this);
    }

    /**
     * The setter's name differs from its parameter type; it stores the UriSourceModule that build
     * requires.
     */
    public ItemComponentBuilder feedListFragmentModule(UriSourceModule module) {
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public ItemComponentBuilder newsFeedsComponent(NewsFeedsComponent component) {
        this.component = Preconditions.checkNotNull(component);
        return this;
    }
}
