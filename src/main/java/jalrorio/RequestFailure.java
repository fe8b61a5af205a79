package jalrorio;

/**
 * A definition request that failed: the message, and the detail that allows a retry.
 */
public class RequestFailure {
    private final String message;
    private final String detail;

    public RequestFailure(String message, String detail) {
        // Neither value is checked; an empty detail marks a failure with no retry.
        this.message = message;
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    /** What failed, such as the leg that was not found; empty when the request can't be retried. */
    public String getDetail() {
        return detail;
    }
}
