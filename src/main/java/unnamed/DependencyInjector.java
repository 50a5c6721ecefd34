package unnamed;

import android.app.Application;

/**
 * Holds the application and its module for the life of the process.
 */
public final class DependencyInjector {
    private static Application application;
    private static AppModule module;

    private DependencyInjector() {
    }

    public static void init(Application application, AppModule module) {
        DependencyInjector.application = application;
        DependencyInjector.module = module;
    }
}
