package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request for the session's scanner parameters: the instruments a scan can run over and the
 * scans that fill the main screen's default tickers. The answer carries the request id (320) and
 * the parameters as XML (6118).
 */
public class ScanParametersRequest extends FixRequest {
    /** The request kind (tag 6040) of a scanner parameters request. */
    public static final int KIND = 94;

    /**
     * Shared by all instances, so ids run "scan-1", "scan-2" and so on, starting again at 1 in
     * each run.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    /**
     * The prefix keeps these ids apart from SecDefRequest's plain numbers, since both travel in
     * tag 320 and answers are routed by id.
     */
    private final String requestId = "scan-" + LAST_ID.incrementAndGet();

    public String getRequestId() {
        return requestId;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        appendTag(buffer, 6040, KIND);
        addField(buffer, 320, requestId);
    }
}
