package jclient;

/**
 * Asks for the security definitions of a symbol on an exchange, for a security type.
 */
public class SecDefRequest implements jfix.RequestMessage {
    private final String symbol;
    private final String exchange;
    private final jfix.SecurityType secType;
    /**
     * Kept as given. matches does not use the flags.
     */
    private final int flags;

    public SecDefRequest(String symbol, String exchange, jfix.SecurityType secType, int flags) {
        this.symbol = symbol;
        this.exchange = exchange;
        this.secType = secType;
        this.flags = flags;
    }

    public String getSymbol() {
        return symbol;
    }

    /** The exchange asked for; null or empty for any. */
    public String getExchange() {
        return exchange;
    }

    /** The security type asked for; null for any. */
    public jfix.SecurityType getSecType() {
        return secType;
    }

    public int getFlags() {
        return flags;
    }

    /** Whether the contract is one the request asks for. */
    public boolean matches(Contract2 contract) {
        // Unlike SearchRequest, an empty exchange also means any, and the type compares by
        // identity. A null symbol matches nothing.
        return contract != null && symbol != null && symbol.equalsIgnoreCase(contract.getSymbol())
                && (exchange == null || exchange.length() == 0 || exchange.equalsIgnoreCase(contract.getExchange()))
                && (secType == null || secType == contract.getSecType());
    }
}
