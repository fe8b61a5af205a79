package jfix;

/**
 * A contract id together with the exchange it is asked for.
 */
public class ConidExchangePair {
    /** The exchange used when none is named. */
    public static final String DEFAULT_EXCHANGE = "SMART";

    public static final ConidExchangePair EMPTY = new ConidExchangePair(0, "");
    public static final ConidExchangePair DEFAULT = new ConidExchangePair(0, DEFAULT_EXCHANGE);

    // not final, so a pair saved with a page's settings is read back
    private int conid;
    private String exchange;
    private boolean required;

    /** For reading a saved pair. */
    private ConidExchangePair() {
        this(0, "");
    }

    public ConidExchangePair(int conid, String exchange) {
        this.conid = conid;
        // Null becomes "", so equals and hashCode can call exchange methods without a check.
        this.exchange = exchange != null ? exchange : "";
    }

    private String subSymbol;

    /** The pair asked for the contract of the local symbol (sub-symbol) under the id. */
    public ConidExchangePair(int conid, String exchange, String subSymbol) {
        this(conid, exchange);
        this.subSymbol = subSymbol;
    }

    /** The local symbol asked for, or null. */
    public String getSubSymbol() {
        return subSymbol;
    }

    /** The pair for the contract on the default exchange. */
    /** The pair of the contract's id and exchange. */
    public ConidExchangePair(jclient.Contract2 contract) {
        // A null contract throws here.
        this(contract.getConid(), contract.getExchange());
    }

    /** The pair of a built-in instrument, which has no contract id: id 0 on the default exchange. */
    public ConidExchangePair(jclient.Instrument instrument) {
        this(0, DEFAULT_EXCHANGE);
    }

    public static ConidExchangePair fromConid(int conid) {
        return new ConidExchangePair(conid, DEFAULT_EXCHANGE);
    }

    public static ConidExchangePair ofConid(int conid) {
        return fromConid(conid);
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    /** A pair names a contract when its id is positive. */
    public boolean isValid() {
        // Id 0, as in EMPTY, DEFAULT and built-in instruments, names no contract.
        return conid > 0;
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Kept outside equals, so setting it does not move the pair in a hash set.
     */
    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConidExchangePair)) {
            return false;
        }
        ConidExchangePair other = (ConidExchangePair) o;
        // Only conid and exchange count: required and the sub-symbol are left out, and "SMART"
        // differs from "smart".
        return conid == other.conid && exchange.equals(other.exchange);
    }

    @Override
    public int hashCode() {
        return conid * 31 + exchange.hashCode();
    }

    @Override
    public String toString() {
        // E.g. 42@SMART.
        return conid + "@" + exchange;
    }
}
