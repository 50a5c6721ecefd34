/*
 * Calls onRequestNotFound on each listener in the set that is a Callback, skipping null entries
 * and other listener kinds; it runs when MainThreadRequestListener posts it to the main thread.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

class RequestNotFoundNotifier implements Runnable {
    private final Set<LoaderCallback<?>> listeners;

    public RequestNotFoundNotifier(Set<LoaderCallback<?>> listeners) {
        this.listeners = listeners;
    }

    @Override
    public void run() {
        if(this.listeners != null) {
            Logger.verbose("Notifying " + this.listeners.size() + " listeners of request not found");
            // Holding the set's lock keeps other code that uses the same lock from changing it
            // mid-loop, which would break the iterator.
            synchronized(this.listeners) {
                Iterator<LoaderCallback<?>> iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    LoaderCallback listener = iterator.next();
                    if(listener != null && listener instanceof Callback) {
                        Logger.verbose("Notifying %s", new Object[]{listener.getClass().getSimpleName()});
                        ((Callback)listener).onRequestNotFound();
                    }
                }
            }

        }
    }
}
