/*
 * Gathers a FragmentSourceModule and the parent ActivityComponent, then builds a
 * ReaderComponentImpl. Both setters reject null at once. Build throws IllegalStateException naming
 * the first part still unset, checking the module before the component.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class ReaderComponentBuilder {

    FragmentSourceModule module;
    ActivityComponent component;

    ReaderComponentBuilder() {
    }

    public ReaderComponent build() {
        if (module == null) {
            throw new IllegalStateException(FragmentSourceModule.class.getCanonicalName() + " must be set");
        }
        if (component == null) {
            throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
        }
        return new ReaderComponentImpl(this);
    }

    public ReaderComponentBuilder setModule(FragmentSourceModule module) {
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public ReaderComponentBuilder setComponent(ActivityComponent component) {
        this.component = Preconditions.checkNotNull(component);
        return this;
    }
}
