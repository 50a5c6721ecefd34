/*
 * Wires app-wide singletons from one AppComponentModule: a tracker, two lists of classes and a
 * DataCache built from those lists. Every provider is wrapped in DoubleCheck, so each object is
 * created on its first get and the same instance is returned after that.
 */
package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.List;

public final class AppComponentImpl implements AppComponent {

    private Provider<Tracker> trackerProvider;
    private Provider<List<Class<?>>> providerTypesProvider;
    private Provider<List<Class<?>>> streamTypesProvider;
    private Provider<DataCache> routerProvider;

    AppComponentImpl(AppComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponentBuilder builder) {
        // The module's createTracker runs only on the first getTracker call, not here.
        this.trackerProvider = DoubleCheck.provider(TrackerModuleFactory.createTrackerFactory(builder.appModule));

        this.providerTypesProvider = DoubleCheck.provider(ProviderTypesModuleFactory.createProviderTypesFactory(builder.appModule));
        this.streamTypesProvider = DoubleCheck.provider(StreamTypesModuleFactory.createStreamTypesFactory(builder.appModule));
        // Must follow the two list providers, which it takes as arguments. On the first getRouter
        // call both lists are resolved, and those cached lists are then passed to the module.
        this.routerProvider = DoubleCheck.provider(RouterModuleFactory.createRouterFactory(builder.appModule,
                providerTypesProvider, streamTypesProvider));

    }

    @Override
    public Tracker getTracker() {
        return trackerProvider.get();
    }

    @Override
    public DataCache getRouter() {
        return routerProvider.get();
    }

}
