package jfa.models;

/**
 * One entry of an account model: a contract (by conid) or a currency, with the percent of the
 * model's value it is to hold.
 */
public class ModelPosition {

    private final Integer conid;
    private final String symbol;
    private final String currency;
    private final boolean cash;
    private final double targetPercent;

    /**
     * Values are kept as given, with no checks. The conid may be null, and targetPercent is a
     * percent, so 25 means a quarter of the model's value.
     */
    public ModelPosition(Integer conid, String symbol, String currency, boolean cash, double targetPercent) {
        this.conid = conid;
        this.symbol = symbol;
        this.currency = currency;
        this.cash = cash;
        this.targetPercent = targetPercent;
    }

    public Integer getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    /** The currency of the entry; for a cash entry, the currency held. */
    public String getCurrency() {
        return currency;
    }

    /** True for an entry that holds a currency rather than a contract. */
    public boolean isCash() {
        return cash;
    }

    /** The percent of the model's value the entry is to hold. */
    public double getTargetPercent() {
        return targetPercent;
    }
}
