package unnamed;

import java.util.Set;

/**
 * What DataService tells about each request it runs; MainThreadRequestListener moves it to the
 * main thread.
 */
public interface RequestListener {
    <T> void notifyNotFound(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners);

    <T> void notifyProgress(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners, RequestProgress progressEvent);

    <T> void notifySuccess(ObservableLoader<T> loader, T result, Set<LoaderCallback<?>> requestListeners);

    <T> void notifyStarted(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners);

    <T> void notifyFailure(ObservableLoader<T> loader, LoadException exception, Set<LoaderCallback<?>> requestListeners);

    /**
     * Called when the caches missed, before the network: answers what a refreshed cache read has.
     */
    <T> void processRequest(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners);

    <T> void notifyCancelled(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners);

    <T> void cancelPending(ObservableLoader<T> loader, Set<LoaderCallback<?>> requestListeners);
}
