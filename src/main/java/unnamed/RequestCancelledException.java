/*
 * RequestException subtype that carries only a message, so callers can tell it apart by its type.
 */
package unnamed;

public class RequestCancelledException extends RequestException {
    public RequestCancelledException(String message) {
        super(message);
    }
}
