package unnamed;

/**
 * A LoaderCallback that is also told when its request has ended, and when it subscribed to a
 * request that is not running.
 */
public interface Callback<T> extends LoaderCallback<T> {
    void onComplete();

    default void onRequestNotFound() {
    }
}
