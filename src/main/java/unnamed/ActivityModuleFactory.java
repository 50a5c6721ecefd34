/*
 * Wraps an ActivityModule as a Dagger factory whose get returns the module's activity. If the
 * module holds null, get throws NullPointerException with the @Provides message instead of
 * returning it.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModuleFactory implements Factory {

    private final ActivityModule module;

    @Override
    public Object get() {
        return getActivity();
    }

    public ActivityModuleFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    public AppCompatActivity getActivity() {
        return Preconditions.checkNotNull(module.getActivity(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by ActivityComponentImpl, which wraps the result in DoubleCheck so
     * the activity is read only once.
     */
    public static Factory<AppCompatActivity> createActivityFactory(ActivityModule module) {
        return new ActivityModuleFactory(module);
    }
}
