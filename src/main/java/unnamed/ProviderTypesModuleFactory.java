/*
 * Factory that hands out AppComponentModule's list of provider classes. It asks the module again
 * on each get and fails the Preconditions check with a NullPointerException when the list is null.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ProviderTypesModuleFactory implements Factory {

    private final AppComponentModule module;

    @Override
    public Object get() {
        return getProviderTypes();
    }

    public ProviderTypesModuleFactory(AppComponentModule module) {
        // Checked only when assertions are enabled.
        assert module != null;
        this.module = module;
    }

    public List<Class<?>> getProviderTypes() {
        return Preconditions.checkNotNull(
                module.getProviderTypes(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Class<?>>> createProviderTypesFactory(AppComponentModule module) {
        return new ProviderTypesModuleFactory(module);
    }
}
