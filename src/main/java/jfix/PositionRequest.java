package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request for the positions of an account; the answers carry its request id (710). A
 * subscribing request also asks for the updates that follow, otherwise one snapshot is sent.
 */
public class PositionRequest extends FixRequest {
    /** The request kind (tag 6040) of a position request. */
    public static final int KIND = 93;

    /**
     * The counter starts at 0 in each run, so ids begin at "pos-1" again after a restart.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private final String account;
    private final String requestId;
    /**
     * Requests subscribe unless this is turned off before sending.
     */
    private boolean subscribe = true;

    public PositionRequest(String account) {
        this.account = account;
        // apart from the numbered ids of other requests, whose answers come through the same service
        this.requestId = "pos-" + LAST_ID.incrementAndGet();
    }

    public String getAccount() {
        return account;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    /** The request kind (tag 6040) this request is sent as. */
    protected int kind() {
        // Subclasses override this to send the same fields under another request kind.
        return KIND;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        appendTag(buffer, 6040, kind());
        addField(buffer, 710, requestId);
        // A null account leaves out tag 1.
        addField(buffer, 1, account);
        // "1" asks for the snapshot plus the updates that follow; "0" asks for one snapshot only.
        addField(buffer, 263, subscribe ? "1" : "0");
    }
}
