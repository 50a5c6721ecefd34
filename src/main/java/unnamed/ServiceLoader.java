package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.octo.android.robospice.SpiceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The screens' handle on DataService: attach binds the service, the load methods hand it
 * requests (queued until it is bound), stop drops this handle's callbacks from what is still
 * pending and unbinds.
 */
public class ServiceLoader {
    private final Class<? extends SpiceService> serviceClass;
    private final List<Runnable> queued = new ArrayList<>();
    private final Set<LoaderCallback<?>> callbacks = Collections.synchronizedSet(new HashSet<LoaderCallback<?>>());
    private Context context;
    private SpiceService service;
    private boolean running;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (!running || !(binder instanceof SpiceService.SpiceBinder)) return;
            service = ((SpiceService.SpiceBinder) binder).getService();
            for (Runnable request : queued) request.run();
            queued.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public ServiceLoader(Class<? extends SpiceService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public void attach(Context context) {
        if (running) return;
        running = true;
        this.context = context.getApplicationContext();
        this.context.bindService(new Intent(this.context, serviceClass), connection, Context.BIND_AUTO_CREATE);
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        queued.clear();
        if (service != null) {
            service.dontNotify(callbacks);
            service = null;
        }
        callbacks.clear();
        context.unbindService(connection);
    }

    private void submit(Runnable request) {
        if (service != null) {
            request.run();
        } else {
            queued.add(request);
        }
    }

    /**
     * Runs a prepared loader; callback may be null.
     */
    public <T> void load(final ObservableLoader<T> loader, final LoaderCallback<T> callback) {
        if (callback != null) callbacks.add(callback);
        submit(new Runnable() {
            @Override
            public void run() {
                service.execute(loader, callback);
            }
        });
    }

    /**
     * Answers from the caches under key when they have it (within maxAge), else runs the task
     * and stores its result under key.
     */
    public <T> void loadAsync(DataTask<T> task, Object key, long maxAge, LoaderCallback<T> callback) {
        ObservableLoader<T> loader = new ObservableLoader<>(task, key, maxAge);
        loader.setCacheEnabled(true);
        load(loader, callback);
    }

    public <T> void loadCached(DataTask<T> task, Object key, long maxAge, LoaderCallback<T> callback) {
        loadAsync(task, key, maxAge, callback);
    }

    /**
     * Answers only from the caches (and the database behind them), never from the network.
     */
    public <T> void loadCached(Class<T> dataClass, Object key, long maxAge, LoaderCallback<T> callback) {
        loadAsync(new DataTask<T>(dataClass) {
            @Override
            public Object load() {
                return null;
            }
        }, key, maxAge, callback);
    }

    /**
     * Adds the callback to the pending request of that type and key; a Callback hears
     * onRequestNotFound when there is none.
     */
    public <T> void subscribe(final Class<T> dataClass, final Object key, final Callback<T> callback) {
        callbacks.add(callback);
        submit(new Runnable() {
            @Override
            public void run() {
                service.subscribe(dataClass, key, callback);
            }
        });
    }
}
