package unnamed;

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
            for (LoaderCallback listener : listeners) {
                if (listener == null) continue;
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
