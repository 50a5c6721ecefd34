/*
 * Passes one progress event to every listener in the set that implements RequestProgressListener,
 * skipping null entries and other kinds; MainThreadRequestListener posts it to run on the main
 * thread.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

class ProgressNotifier implements Runnable {
    private final Set<LoaderCallback<?>> listeners;
    private final RequestProgress progress;

    public ProgressNotifier(Set<LoaderCallback<?>> listeners, RequestProgress progress) {
        this.progress = progress;
        this.listeners = listeners;
    }

    @Override
    public void run() {
        if(this.listeners != null) {
            Logger.verbose("Notifying " + this.listeners.size() + " listeners of progress " + this.progress);
            // The set stays locked during the loop, so code that changes it under the same lock
            // has to wait until every listener has been notified.
            synchronized(this.listeners) {
                Iterator<LoaderCallback<?>> iterator = this.listeners.iterator();

                while(iterator.hasNext()) {
                    LoaderCallback listener = iterator.next();
                    if(listener != null && listener instanceof RequestProgressListener) {
                        Logger.verbose("Notifying %s", new Object[]{listener.getClass().getSimpleName()});
                        ((RequestProgressListener)listener).onRequestProgressUpdate(this.progress);
                    }
                }
            }

        }
    }
}
