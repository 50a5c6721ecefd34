package unnamed;

/**
 * A progress event of a running request.
 */
public class RequestProgress {
}
