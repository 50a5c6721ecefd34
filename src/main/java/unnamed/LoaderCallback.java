package unnamed;

/**
 * Receives the result of a request on the main thread.
 */
public interface LoaderCallback<T> {
    void onSuccess(T result);

    void onError(LoadException e);
}
