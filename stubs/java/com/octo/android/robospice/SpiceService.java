package com.octo.android.robospice;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.DataCache;
import unnamed.DataTask;
import unnamed.LoadException;
import unnamed.LoaderCallback;
import unnamed.ObservableLoader;
import unnamed.RequestListener;

/**
 * Stand-in for the request service base class of the RoboSpice library. A small bound service
 * that runs the submitted requests on getThreadCount() threads: it asks the cache that
 * createCacheManager() gives first, runs the task on a miss, stores the result, and tells the
 * listener that createRequestListener() gives what happened. Requests of the same cache key that
 * overlap share one run.
 */
public abstract class SpiceService extends Service {
    private final List<Running> running = new ArrayList<>();
    /** Finished requests whose outcome may still be on its way to the listeners (the latest 32). */
    private final List<Running> delivering = new ArrayList<>();
    private DataCache cache;
    private RequestListener listener;
    private ExecutorService executor;

    /** The cache that requests are answered from and stored in. */
    public abstract DataCache createCacheManager(Application application);

    /** How many requests run at once. */
    public int getThreadCount() {
        return 1;
    }

    /** Where the outcome of each request goes. */
    protected abstract RequestListener createRequestListener();

    public class SpiceBinder extends Binder {
        public SpiceService getService() {
            return SpiceService.this;
        }
    }

    private static final class Running {
        final ObservableLoader<?> loader;
        final Set<LoaderCallback<?>> listeners = Collections.synchronizedSet(new LinkedHashSet<LoaderCallback<?>>());

        Running(ObservableLoader<?> loader) {
            this.loader = loader;
        }

        boolean matches(Class<?> type, Object key) {
            return key != null && key.equals(loader.getCacheKey()) && type.equals(loader.getResultType());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cache = createCacheManager(getApplication());
        listener = createRequestListener();
        executor = Executors.newFixedThreadPool(getThreadCount());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SpiceBinder();
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    public <T> void execute(final ObservableLoader<T> loader, LoaderCallback<T> callback) {
        final Running request;
        synchronized (running) {
            Running pending = find(loader.getResultType(), loader.getCacheKey());
            if (pending != null) {
                if (callback != null) pending.listeners.add(callback);
                return;
            }
            request = new Running(loader);
            if (callback != null) request.listeners.add(callback);
            running.add(request);
        }
        listener.notifyStarted(loader, request.listeners);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                process(loader, request);
            }
        });
    }

    public <T> void subscribe(Class<T> type, Object key, LoaderCallback<T> callback) {
        synchronized (running) {
            Running pending = find(type, key);
            if (pending != null) {
                pending.listeners.add(callback);
                return;
            }
        }
        listener.notifyNotFound(new ObservableLoader<T>(null, key, 0),
                Collections.<LoaderCallback<?>>singleton(callback));
    }

    /**
     * The callbacks hear nothing more, also of a request that has finished but whose outcome is
     * still on its way to them; a running request that is left with no one to tell is cancelled.
     */
    public void dontNotify(Collection<LoaderCallback<?>> callbacks) {
        synchronized (running) {
            for (Running request : running) {
                request.listeners.removeAll(callbacks);
                if (request.listeners.isEmpty()) {
                    request.loader.cancel();
                    listener.cancelPending(request.loader, request.listeners);
                }
            }
            for (Running request : delivering) {
                request.listeners.removeAll(callbacks);
            }
        }
    }

    private Running find(Class<?> type, Object key) {
        for (Running request : running) {
            if (request.matches(type, key)) return request;
        }
        return null;
    }

    private <T> void process(ObservableLoader<T> loader, Running request) {
        Object key = loader.getCacheKey();
        Class<T> type = loader.getResultType();
        try {
            T result = null;
            if (loader.isCacheEnabled()) {
                result = cache.loadFromCache(type, key, loader.getCacheDuration());
                if (result == null) {
                    listener.processRequest(loader, request.listeners);
                }
            }
            if (result == null && !loader.isCancelled()) {
                DataTask<T> task = loader.getTask();
                result = type.cast(task.load());
                if (result != null && loader.isCacheEnabled()) {
                    result = cache.put(result, key);
                }
            }
            finish(request);
            if (loader.isCancelled()) {
                listener.notifyCancelled(loader, request.listeners);
            } else if (result == null) {
                listener.notifyNotFound(loader, request.listeners);
            } else {
                listener.notifySuccess(loader, result, request.listeners);
            }
        } catch (Exception e) {
            finish(request);
            listener.notifyFailure(loader, e instanceof LoadException ? (LoadException) e : new LoadException(e),
                    request.listeners);
        }
    }

    private void finish(Running request) {
        synchronized (running) {
            running.remove(request);
            delivering.add(request);
            if (delivering.size() > 32) delivering.remove(0);
        }
    }
}
