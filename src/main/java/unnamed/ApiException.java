/*
 * Exception that carries an ApiError. The constructors taking a code and message build that
 * ApiError, and every constructor takes the exception's message from the error's getMessage.
 */
package unnamed;

public class ApiException extends Exception {
    ApiError error;

    public ApiException(ApiError error) {
        this(error, null);
    }

    public ApiException(int code, String message) {
        this(new ApiError(code, message));
    }

    public ApiException(ApiError error, Exception e) {
        super(error.getMessage(), e);
        this.error = error;
    }

    public ApiException(int code, String message, Exception e) {
        this(new ApiError(code, message), e);
    }

    public ApiError getError() {
        return error;
    }
}
