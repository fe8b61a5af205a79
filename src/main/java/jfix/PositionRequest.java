package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request for the positions of an account; the answers carry its request id.
 */
public class PositionRequest {
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private final String account;
    private final String requestId;

    public PositionRequest(String account) {
        this.account = account;
        this.requestId = String.valueOf(LAST_ID.incrementAndGet());
    }

    public String getAccount() {
        return account;
    }

    public String getRequestId() {
        return requestId;
    }
}
