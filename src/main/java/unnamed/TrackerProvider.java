/*
 * Factory that forwards to the AppComponent held by the ActivityComponentBuilder. It returns that
 * component's tracker on every get, and throws NullPointerException if the component returns null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

class TrackerProvider implements Factory {

    final ActivityComponentImpl component;
    final ActivityComponentBuilder builder;
    private final AppComponent deps;

    TrackerProvider(ActivityComponentImpl component, ActivityComponentBuilder builder) {
        this.component = component;
        this.builder = builder;
        // Read once at construction, so the app component must be set on the builder before
        // ActivityComponentImpl is created.
        this.deps = builder.appComponent;
    }

    @Override
    public Object get() {
        return getTracker();
    }

    public Tracker getTracker() {
        return Preconditions.checkNotNull(
                deps.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
}
