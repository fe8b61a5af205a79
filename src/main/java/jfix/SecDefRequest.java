package jfix;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A security definition request (FIX "c") for a symbol of a type on an exchange.
 */
public class SecDefRequest extends MessageWriter {
    /**
     * Numbers requests "1", "2" and so on within one run, separately from the scan requests'
     * counter.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    private final String requestId;
    private final String symbol;
    private final SecurityType type;
    private final String exchange;
    private final int conid;
    private String securityId;
    private LookupType idType;

    protected SecDefRequest(String symbol, SecurityType type, String exchange, int conid) {
        super('c');
        this.requestId = String.valueOf(LAST_ID.incrementAndGet());
        this.symbol = symbol;
        this.type = type;
        this.exchange = exchange;
        this.conid = conid;
    }

    /** The request for the symbol; a conid of 0 means the contract id is not known. */
    public static SecDefRequest create(String symbol, SecurityType type, String exchange, int conid) {
        return new SecDefRequest(symbol, type, exchange, conid);
    }

    /** The request for the contract a security id (e.g. a CUSIP) names. */
    public static SecDefRequest forSecurityId(String securityId, LookupType idType) {
        // Symbol, type and exchange stay null and the conid stays 0, so only the security id
        // identifies the contract.
        SecDefRequest request = new SecDefRequest(null, null, null, 0);
        request.securityId = securityId;
        request.idType = idType;
        return request;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getConid() {
        return conid;
    }

    @Override
    public void writeBody(StringBuffer buffer) {
        addField(buffer, 320, requestId);
        // Always sent as "0", whichever way the request was created.
        addField(buffer, 321, "0");
        addField(buffer, 55, symbol);
        if (type != null) {
            addField(buffer, 167, type.getCode());
        }
        addField(buffer, 207, exchange);
        // A conid of 0 means unknown, so tag 6008 is left out.
        if (conid != 0) {
            addField(buffer, 6008, conid);
        }
        // When a security id is set, idType must not be null, or this call throws.
        if (securityId != null) {
            addField(buffer, 48, securityId);
            // Tag 22 comes from the lookup type, not from SecIdSourceType.
            addField(buffer, 22, idType.getIdSource());
        }
    }
}
