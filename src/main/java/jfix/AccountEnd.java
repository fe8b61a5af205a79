package jfix;

/**
 * The end of the position data sent for a request.
 */
public class AccountEnd {
    private final String requestId;

    public AccountEnd(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        // Shows the request id, e.g. AccountEnd[7].
        return "AccountEnd[" + requestId + "]";
    }
}
