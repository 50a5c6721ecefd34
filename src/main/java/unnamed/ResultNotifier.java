package unnamed;

import java.util.ArrayList;
import java.util.Set;

/**
 * Runs on the main thread: hands a result, or a LoadException in its place, to every listener,
 * then tells the Callback listeners that the request is complete.
 */
class ResultNotifier implements Runnable {
    private final Set<LoaderCallback<?>> listeners;
    private final Object result;

    public ResultNotifier(Set<LoaderCallback<?>> listeners, Object result) {
        this.listeners = listeners;
        this.result = result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if (listeners == null) return;
        synchronized (listeners) {
            // A listener may stop its handle meanwhile, which takes listeners out of the set: each
            // is told only while it is still in it.
            for (LoaderCallback listener : new ArrayList<>(listeners)) {
                if (listener == null || !listeners.contains(listener)) continue;
                if (result instanceof LoadException) {
                    listener.onError((LoadException) result);
                } else {
                    listener.onSuccess(result);
                }
                if (listener instanceof Callback) {
                    ((Callback) listener).onComplete();
                }
            }
        }
    }
}
