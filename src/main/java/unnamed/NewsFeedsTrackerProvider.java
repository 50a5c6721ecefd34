/*
 * Supplies the Tracker by asking the ActivityComponent taken from the builder. get and getTracker
 * return the same value, and a null tracker fails the Preconditions check with a
 * NullPointerException.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class NewsFeedsTrackerProvider implements Factory {

    final NewsFeedsComponentImpl component;
    final NewsFeedsComponentBuilder builder;
    private final ActivityComponent componentDeps;

    NewsFeedsTrackerProvider(NewsFeedsComponentImpl component, NewsFeedsComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // The builder's component is read once, here, so it must be set on the builder before this
        // provider is constructed.
        this.componentDeps = builder.component;
    }

    @Override
    public Object get() {
        return getTracker();
    }

    public Tracker getTracker() {
        return Preconditions.checkNotNull(
                componentDeps.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
}
