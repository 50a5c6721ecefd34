package unnamed;

/**
 * The outcome of a billing call: response code 0 is success, anything else a failure.
 */
public class ApiError {
    private final int response;
    private final String message;

    public ApiError(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
