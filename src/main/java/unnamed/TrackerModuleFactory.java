/*
 * Dagger factory that returns the tracker made by the module's createTracker, throwing
 * NullPointerException if it returns null. It caches nothing itself; AppComponentImpl wraps it in
 * DoubleCheck so createTracker runs once.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerModuleFactory implements Factory {

    private final AppComponentModule module;

    @Override
    public Object get() {
        return getTracker();
    }

    public TrackerModuleFactory(AppComponentModule module) {
        assert module != null;
        this.module = module;
    }

    public Tracker getTracker() {
        return Preconditions.checkNotNull(module.createTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Tracker> createTrackerFactory(AppComponentModule module) {
        return new TrackerModuleFactory(module);
    }
}
