/*
 * Delivers loader events to sets of listeners on the main thread by posting notifier runnables to
 * a main-looper Handler, each tagged with the loader's cache key as its token. The token lets
 * cancelPending remove all queued notifications for that key in one call. processRequest instead
 * reads the DataCache on the calling thread and posts a result only when cached data exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Set;

public class MainThreadRequestListener implements RequestListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DataCache requestStore;

    public MainThreadRequestListener(DataCache requestStore) {
        this.requestStore = requestStore;
    }

    private void postAtTime(Runnable r, Object token) {
        // Posting at the current uptime runs the task as soon as possible; postAtTime is used
        // because it takes a token, which plain post does not.
        this.mainHandler.postAtTime(r, token, SystemClock.uptimeMillis());
    }

    @Override
    public <T> void notifyNotFound(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners) {
        Object token = loader.getCacheKey();
        this.postAtTime(new RequestNotFoundNotifier(requestListeners), token);
    }

    @Override
    public <T> void notifyProgress(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners, RequestProgress progressEvent) {
        Object token = loader.getCacheKey();
        this.postAtTime(new ProgressNotifier(requestListeners, progressEvent), token);
    }

    @Override
    public <T> void notifySuccess(ObservableLoader<T> loader, T result, Set<LoaderCallback<?>> requestListeners) {
        Object token = loader.getCacheKey();
        this.postAtTime(new ResultNotifier(requestListeners, result), token);
    }

    /**
     * Start events are not forwarded to listeners.
     */
    @Override
    public <T> void notifyStarted(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners) {
    }

    @Override
    public <T> void notifyFailure(ObservableLoader<T> loader, LoadException exception, Set<LoaderCallback<?>> requestListeners) {
        Object token = loader.getCacheKey();
        // A failure goes through the same ResultNotifier as a result, carrying the exception in
        // place of data.
        this.postAtTime(new ResultNotifier(requestListeners, exception), token);
    }

    @Override
    public <T> void processRequest(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners) {
        try {
            Object res = loader.getCacheKey();
            // The flag marks the read as a refresh; in CachingLoader it selects notifyChange code
            // 1 on a hit and makes a later store write through to the provider.
            if(res instanceof RequestState) {
                ((RequestState)res).forceRefresh = true;
            }

            Object data = this.requestStore.loadFromCache(loader.getResultType(), res, loader.getCacheDuration());
            if(data != null) {
                this.postAtTime(new ResultNotifier(requestListeners, data), res);
            }
        } catch (CacheReadException | RequestException e) {
            e.printStackTrace();
        }

    }

    @Override
    public <T> void notifyCancelled(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners) {
        Object token = loader.getCacheKey();
        // Cancellation reaches listeners as a failure that carries a RequestCancelledException.
        RequestCancelledException exception = new RequestCancelledException("Request has been cancelled explicitely.");
        this.postAtTime(new ResultNotifier(requestListeners, exception), token);
    }

    @Override
    public <T> void cancelPending(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners) {
        Object lock = loader.getCacheKey();
        // Only notifications still in the queue are removed; one that is already running is not
        // affected.
        this.mainHandler.removeCallbacksAndMessages(lock);
    }
}
