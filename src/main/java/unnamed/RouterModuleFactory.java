/*
 * Dagger factory that builds a DataCache through the module's createRouter, passing it the current
 * values of two class-list providers. A null router is turned into a NullPointerException. The
 * factory caches nothing itself; AppComponentImpl wraps it in DoubleCheck so the router is built
 * once.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class RouterModuleFactory implements Factory {

    private final AppComponentModule module;
    private final Provider<List<Class<?>>> providerTypesProvider;
    private final Provider<List<Class<?>>> streamTypesProvider;

    @Override
    public Object get() {
        return getRouter();
    }

    public RouterModuleFactory(
            AppComponentModule module,
            Provider<List<Class<?>>> providerTypesProvider,
            Provider<List<Class<?>>> streamTypesProvider) {
        // These checks only run when assertions are enabled; otherwise a null argument surfaces
        // later as a NullPointerException in getRouter.
        assert module != null;
        this.module = module;
        assert providerTypesProvider != null;
        this.providerTypesProvider = providerTypesProvider;
        assert streamTypesProvider != null;
        this.streamTypesProvider = streamTypesProvider;
    }

    /**
     * Each call reads both providers and asks the module again. The provider list is read first
     * and the stream list second, and both are passed in that order.
     */
    public DataCache getRouter() {
        return Preconditions.checkNotNull(
                module.createRouter(providerTypesProvider.get(), streamTypesProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point used by AppComponentImpl, which passes its DoubleCheck-wrapped list
     * providers so both lists are built only once.
     */
    public static Factory<DataCache> createRouterFactory(
            AppComponentModule module,
            Provider<List<Class<?>>> providerTypesProvider,
            Provider<List<Class<?>>> streamTypesProvider) {
        return new RouterModuleFactory(module, providerTypesProvider, streamTypesProvider);
    }
}
