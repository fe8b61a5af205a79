package jfix;

/**
 * A market data request (FIX "V") for one instrument, subscribing to updates of a tick type in a
 * kind of market data; the instrument id is the request id (262) the answers carry.
 */
public class MarketDataRequest extends MessageWriter {
    private final int instrumentId;
    private final int tickType;
    private final int dataType;

    public MarketDataRequest(int instrumentId, int tickType, int dataType) {
        super('V');
        this.instrumentId = instrumentId;
        this.tickType = tickType;
        this.dataType = dataType;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public int getTickType() {
        return tickType;
    }

    public int getDataType() {
        return dataType;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        // The instrument id doubles as the request id, so two requests for the same instrument
        // cannot be told apart by 262.
        addField(buffer, 262, instrumentId);
        // SubscriptionRequestType 1 asks for a snapshot followed by updates.
        addField(buffer, 263, "1");
        // MDEntryType (269) carries the tick type being subscribed to.
        addField(buffer, 269, tickType);
        addField(buffer, 6035, dataType);
    }
}
