/*
 * Base for request keys; the package-private forceRefresh is set by MainThreadRequestListener
 * before a cache read.
 */
package unnamed;

public class RequestState {
    boolean forceRefresh;
}
