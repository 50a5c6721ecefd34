package unnamed;

import java.util.List;

public final class AppComponentImpl implements AppComponent {

    private Provider<Tracker> trackerProvider;
    private Provider<List<Class<?>>> classesProvider;
    private Provider<List<Class<?>>> otherClassesProvider;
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

        this.classesProvider = Providers.wrap(FirstClassesModuleFactory.createFirstClassesFactory(builder.appModule));
        this.otherClassesProvider = Providers.wrap(SecondClassesModuleFactory.createSecondClassesFactory(builder.appModule));
        this.routerProvider = Providers.wrap(RouterModuleFactory.createRouterFactory(builder.appModule,
                classesProvider, otherClassesProvider));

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
