package jclient;

import jfix.SecurityType;

/**
 * A contract search by description: the symbol and, where given, the security type, exchange and
 * currency the contract must have.
 */
public class SearchRequest {
    private final String symbol;
    private final SecurityType securityType;
    private final String exchange;
    private final String currency;

    /**
     * With every part null, matches returns false for every contract.
     */
    public SearchRequest() {
        this(null, null, null, null);
    }

    public SearchRequest(String symbol, SecurityType securityType, String exchange, String currency) {
        this.symbol = symbol;
        this.securityType = securityType;
        this.exchange = exchange;
        this.currency = currency;
    }

    public String getSymbol() {
        return symbol;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    /** Whether the contract has the symbol and each of the other parts that is given. */
    public boolean matches(Contract2 contract) {
        // A null symbol matches nothing. Symbol, exchange and currency compare case-insensitively,
        // so "ibm" matches "IBM". The security type compares by equals.
        return contract != null && symbol != null && symbol.equalsIgnoreCase(contract.getSymbol())
                && (securityType == null || securityType.equals(contract.getSecurityType()))
                && (exchange == null || exchange.equalsIgnoreCase(contract.getExchange()))
                && (currency == null || currency.equalsIgnoreCase(contract.getCurrency()));
    }
}
