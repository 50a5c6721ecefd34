/*
 * Collects the module and the activity component, then build creates NewsFeedsComponentImpl from
 * them. Both setters reject null at once. build checks the module first, then the component, and
 * throws IllegalStateException naming whichever is unset.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class NewsFeedsComponentBuilder {
    /**
     * Package-private so NewsFeedsComponentImpl and NewsFeedsActivityProvider can read them while
     * wiring.
     */
    NewsFeedsModule module;
    ActivityComponent component;

    NewsFeedsComponentBuilder() {
    }

    public NewsFeedsComponent build() {
        if (module == null) {
            throw new IllegalStateException(NewsFeedsModule.class.getCanonicalName() + " must be set");
        }
        if (component == null) {
            throw new IllegalStateException(
                    ActivityComponent.class.getCanonicalName() + " must be set");
        }
        return new NewsFeedsComponentImpl(this);
    }

    public NewsFeedsComponentBuilder newsFeedsModule(NewsFeedsModule module) {
        this.module = Preconditions.checkNotNull(module);
        return this;
    }

    public NewsFeedsComponentBuilder activityComponent(ActivityComponent component) {
        this.component = Preconditions.checkNotNull(component);
        return this;
    }
}
