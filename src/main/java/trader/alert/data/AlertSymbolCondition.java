package trader.alert.data;

import jfix.SecurityType;

/**
 * A condition on trades of a symbol; "ANY" (or SecurityType.ANY) matches every value.
 */
public class AlertSymbolCondition extends AlertCondition {

    public static final String ANY = "ANY";

    /**
     * Every field starts at its match-all value. A new condition matches every trade until it is
     * narrowed, and each field can be narrowed on its own.
     */
    private String symbol = ANY;
    private SecurityType securityType = SecurityType.ANY;
    private String exchange = ANY;

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public SecurityType getSecurityType() {
        return securityType;
    }

    public void setSecurityType(SecurityType securityType) {
        this.securityType = securityType;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }
}
