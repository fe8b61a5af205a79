package jclient;

/**
 * A security definition request for the futures of an underlying (by its conid), on an exchange,
 * in a currency and for an expiry.
 */
public class FutureRequest extends jfix.SecDefRequest {
    private boolean includeExpired;
    private int conid;
    private String exchange;
    private jfix.SecurityType secType;
    private String currency;
    private String expiry;

    public FutureRequest() {
        // Passes FUTURE to the base; the fields set later are what writeBody sends.
        super(null, jfix.SecurityType.FUTURE, null, 0);
    }

    @Override
    public int getConid() {
        // Returns the field set by setConid, not the base class's value.
        return conid;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        // Fields are written in this order; a null secType falls back to FUTURE.
        addField(buffer, 320, getRequestId());
        addField(buffer, 321, "0");
        // 0 until setConid is called.
        addField(buffer, 6008, conid);
        addField(buffer, 167, (secType != null ? secType : jfix.SecurityType.FUTURE).getCode());
        addField(buffer, 207, exchange);
        addField(buffer, 15, currency);
        addField(buffer, 200, expiry);
    }

    public void setIncludeExpired(boolean includeExpired) {
        this.includeExpired = includeExpired;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setSecType(jfix.SecurityType secType) {
        this.secType = secType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }
}
