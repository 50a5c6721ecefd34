package unnamed;

/**
 * A request that no cache or service can take.
 */
public class RequestException extends LoadException {
    public RequestException(String message) {
        super(message);
    }
}
