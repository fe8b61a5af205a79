package belvalio;

import mivalia.DontObfuscate;

/**
 * What a page keeps of the combo whose data it shows: the legs and the combo's contract fields,
 * read back from the saved page, from which the combo's key is built again.
 */
public class ComboDataKey implements DontObfuscate {

    /**
     * Only the four constructor fields can be set in this class. The rest have no setter here.
     */
    private String m_legsKey;
    private String m_secType;
    private String m_currency;
    private String m_symbol;
    /**
     * Stays 0 for a key built by either constructor shown here.
     */
    private int m_ratio;
    private String m_multiplier;
    private String m_tradingClass;
    private DNUnderlyingInfo m_dnUnderlyingInfo;
    private String m_description;
    private String m_actions;
    private String m_exchanges;
    private String m_ratios;
    private String m_primaryExchange;

    /**
     * Every field stays null and the ratio 0.
     */
    public ComboDataKey() {
    }

    /** The key of a combo with the given legs key, security type, currency and symbol. */
    public ComboDataKey(String legsKey, String secType, String currency, String symbol) {
        m_legsKey = legsKey;
        m_secType = secType;
        m_currency = currency;
        m_symbol = symbol;
    }

    public String getLegsKey() { return m_legsKey; }
    /** The legs, as their key. */
    public String getLegs() { return m_legsKey; }
    public String getSecType() { return m_secType; }
    public String getCurrency() { return m_currency; }
    public String getSymbol() { return m_symbol; }
    public int getRatio() { return m_ratio; }
    public String getMultiplier() { return m_multiplier; }
    public String getTradingClass() { return m_tradingClass; }
    public DNUnderlyingInfo getDnUnderlyingInfo() { return m_dnUnderlyingInfo; }
    public String getDescription() { return m_description; }
    public String getActions() { return m_actions; }
    public String getExchanges() { return m_exchanges; }
    public String getRatios() { return m_ratios; }
    public String getPrimaryExchange() { return m_primaryExchange; }
}
