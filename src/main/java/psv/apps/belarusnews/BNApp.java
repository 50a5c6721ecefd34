/*
 * Application subclass that, when the process starts, initialises the dependency injector and
 * logger, publishes itself through the static instance field and builds the app component that
 * getComponent later returns.
 */
package psv.apps.belarusnews;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppModule;
import unnamed.AppComponentModule;
import unnamed.DependencyInjector;
import unnamed.Logger;

public class BNApp extends Application {

    public static volatile BNApp instance;
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        DependencyInjector.init(this, new AppModule());
        Logger.getConfig().setLevel(Log.ASSERT);
        instance = this;
        component = createComponent();
    }

    protected AppComponent createComponent() {
        return AppComponentImpl.builder().module(new AppComponentModule(this)).build();
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * Throws ClassCastException if the context's application object is not a BNApp.
     */
    public static BNApp fromContext(Context context) {
        return (BNApp) context.getApplicationContext();
    }
}
