/*
 * Builds application-level objects: an analytics tracker configured from R.xml.analytics, and a
 * DataCache router. The router sends FeedEntityList and Boolean data to a LoaderFactory and
 * FeedPage data to a StreamLoaderFactory.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import psv.apps.belarusnews.BNApp;
import psv.apps.belarusnews.R;

public class AppComponentModule {

    private final BNApp app;

    public AppComponentModule(BNApp app) {
        this.app = app;
    }

    Tracker createTracker() {
        AnalyticsInstance instance = AnalyticsInstance.fromContext(app);
        instance.setDispatchPeriod(1800);
        // With dry run off, hits are really sent.
        instance.setDryRun(false);
        Tracker tracker = instance.newTracker(R.xml.analytics);
        tracker.enableAdvertisingIds(true);
        return tracker;
    }

    List<Class<?>> getProviderTypes() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(FeedEntityList.class);
        classes.add(Boolean.class);
        return classes;
    }

    List<Class<?>> getStreamTypes() {
        List<Class<?>> classes = new ArrayList<>();
        classes.add(FeedPage.class);
        return classes;
    }

    @SuppressWarnings("unchecked")
    DataCache createRouter(List<Class<?>> providerTypes, List<Class<?>> streamTypes) {
        DataCache router = new DataCache();
        // Each factory is registered with its own type list, from getProviderTypes or
        // getStreamTypes, and its own operations factory.
        router.register(new LoaderFactory(app, providerTypes, new ProviderOperationsFactory()));
        router.register(new StreamLoaderFactory(app, streamTypes, new StreamOperationsFactory()));
        return router;
    }
}
