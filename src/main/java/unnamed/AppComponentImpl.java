package unnamed;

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
        this.trackerProvider = Providers.wrap(TrackerModuleFactory.createTrackerFactory(builder.appModule));

        this.providerTypesProvider = Providers.wrap(ProviderTypesModuleFactory.createProviderTypesFactory(builder.appModule));
        this.streamTypesProvider = Providers.wrap(StreamTypesModuleFactory.createStreamTypesFactory(builder.appModule));
        this.routerProvider = Providers.wrap(RouterModuleFactory.createRouterFactory(builder.appModule,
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
