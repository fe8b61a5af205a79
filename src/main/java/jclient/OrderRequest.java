/*
 * Builds one order request and writes it as tag and value pairs through appendTo, using the field
 * helpers it inherits. The request is filled either through setters for key, security type and
 * exchange, or through the constructor that takes an id and a record and presets the type for
 * combo records. The kind is written on every call, so it should be set before appendTo runs.
 */
package jclient;

/**
 * A request to the server about orders: for a contract (key, security type, exchange) or, with a
 * request id and a record, for the orders of one page. The request kind (tag 6040) is set when it
 * is sent.
 */
public class OrderRequest extends jfix.FixRequest {
    private jfix.SecurityType secType;
    private String exchange;
    private String key;
    private String requestId;
    private DataRecord record;
    private int kind;

    public OrderRequest() {
    }

    public OrderRequest(String requestId, DataRecord record) {
        this.requestId = requestId;
        this.record = record;
        // A combo record presets the security type to COMBO, and a later setSecType replaces it; a
        // null record leaves the type null.
        if (record != null && record.isCombo()) {
            secType = jfix.SecurityType.COMBO;
        }
    }

    public void setSecType(jfix.SecurityType secType) {
        this.secType = secType;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRequestId() {
        return requestId;
    }

    public DataRecord getRecord() {
        return record;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getKind() {
        return kind;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        // Tag 6040 is always written, as 0 when setKind was never called. The other tags follow in
        // this fixed order, and only when their value is not null.
        appendInt(buffer, 6040, kind);
        if (requestId != null) {
            writeField(buffer, 320, requestId);
        }
        if (key != null) {
            writeField(buffer, 55, key);
        }
        if (secType != null) {
            writeField(buffer, 167, secType.getCode());
        }
        if (exchange != null) {
            writeField(buffer, 207, exchange);
        }
    }
}
