/*
 * Factory that hands out AppComponentModule's list of stream classes. It asks the module again on
 * each get and fails the Preconditions check with a NullPointerException when the list is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class StreamTypesModuleFactory implements Factory {

    private final AppComponentModule module;

    @Override
    public Object get() {
        return getStreamTypes();
    }

    public StreamTypesModuleFactory(AppComponentModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public List<Class<?>> getStreamTypes() {
        return Preconditions.checkNotNull(
                module.getStreamTypes(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Class<?>>> createStreamTypesFactory(AppComponentModule module) {
        return new StreamTypesModuleFactory(module);
    }
}
