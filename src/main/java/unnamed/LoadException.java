package unnamed;

/**
 * A request that failed; what the callbacks receive in place of a result.
 */
public class LoadException extends Exception {
    public LoadException(String message) {
        super(message);
    }

    public LoadException(Throwable cause) {
        super(cause.getLocalizedMessage() != null ? cause.getLocalizedMessage() : cause.toString(), cause);
    }
}
