/*
 * Gathers a FeedModule and the parent ReaderComponent, then builds a FeedComponentImpl. Both
 * setters reject null at once. Build throws IllegalStateException naming the first part still
 * unset, checking the module before the component.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class FeedComponentBuilder {

    FeedModule module;

    ReaderComponent component;

    FeedComponentBuilder() {
    }

    public FeedComponent build() {
        if (module == null) {
            throw new IllegalStateException(FeedModule.class.getCanonicalName() + " must be set");
        }
        if (component == null) {
            throw new IllegalStateException(ReaderComponent.class.getCanonicalName() + " must be set");
        }
        return new FeedComponentImpl(this);
    }

    public FeedComponentBuilder setModule(FeedModule module) {
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public FeedComponentBuilder setComponent(ReaderComponent component) {
        this.component = Preconditions.checkNotNull(component);
        return this;
    }

}
