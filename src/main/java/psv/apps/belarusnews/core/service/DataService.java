/*
 * RoboSpice service whose cache manager is the app component's router. It sizes its worker pool
 * from the CPU count.
 */
package psv.apps.belarusnews.core.service;

import android.app.Application;

import com.octo.android.robospice.SpiceService;

import psv.apps.belarusnews.BNApp;

import unnamed.DataCache;
import unnamed.MainThreadRequestListener;
import unnamed.RequestListener;

public class DataService extends SpiceService {

    @Override
    public DataCache createCacheManager(Application application) {
        return BNApp.fromContext(this).getComponent().getRouter();
    }

    @Override
    public int getThreadCount() {
        // Four threads per core, capped at eight: one core gives 4, two or more give 8.
        return Math.min(Runtime.getRuntime().availableProcessors() * 4, 8);
    }

    /**
     * Wraps the app component's router, the same source that createCacheManager() returns.
     */
    @Override
    protected RequestListener createRequestListener() {
        return new MainThreadRequestListener(BNApp.fromContext(this).getComponent().getRouter());
    }
}
