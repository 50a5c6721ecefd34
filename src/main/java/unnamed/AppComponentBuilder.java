/*
 * Builds an AppComponentImpl from one AppComponentModule. The module setter rejects null at once,
 * and build throws IllegalStateException if it was never called.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class AppComponentBuilder {

    AppComponentModule appModule;

    AppComponentBuilder() {
    }

    public AppComponent build() {
        if (appModule == null) {
            throw new IllegalStateException(AppComponentModule.class.getCanonicalName() + " must be set");
        }
        return new AppComponentImpl(this);
    }

    public AppComponentBuilder module(AppComponentModule module) {
        this.appModule = Preconditions.checkNotNull(module);
        return this;
    }
}
