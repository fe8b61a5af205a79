package jfix;

/**
 * A market depth request (FIX "V" with MarketDepth 264=0, the full book) for one instrument
 * (SecurityID 48, its contract id) under a request id (262) the answers carry: subscribing
 * (263=1) or ending the subscription (263=2).
 */
public class MarketDepthRequest extends MessageWriter {
    private final String requestId;
    private final int instrumentId;
    private final boolean subscribe;

    public MarketDepthRequest(String requestId, int instrumentId, boolean subscribe) {
        super('V');
        this.requestId = requestId;
        this.instrumentId = instrumentId;
        this.subscribe = subscribe;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        // Ending a subscription has to send the request id it was opened with.
        addField(buffer, 262, requestId);
        // 1 subscribes; 2 ends the subscription with that id.
        addField(buffer, 263, subscribe ? "1" : "2");
        addField(buffer, 264, 0);
        addField(buffer, 48, instrumentId);
    }
}
