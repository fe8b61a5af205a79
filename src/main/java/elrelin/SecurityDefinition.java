package elrelin;

/**
 * The definition of a security as the server describes it: its contract id, symbols, currency,
 * exchange, description and company.
 */
public class SecurityDefinition {
    private final int conid;
    private final String symbol;
    private final String fullSymbol;
    private final String currency;
    private final String exchange;
    private final String description;
    private final String companyName;
    private final boolean inverted;
    private final boolean excluded;

    public SecurityDefinition(int conid, String symbol, String fullSymbol, String currency, String exchange,
            String description, String companyName, boolean inverted, boolean excluded) {
        this.conid = conid;
        this.symbol = symbol;
        this.fullSymbol = fullSymbol;
        this.currency = currency;
        this.exchange = exchange;
        this.description = description;
        this.companyName = companyName;
        this.inverted = inverted;
        this.excluded = excluded;
    }

    /** True for a missing definition and for one the server marks as excluded from listings. */
    public static boolean isExcluded(SecurityDefinition definition) {
        // Null counts as excluded, so callers need no separate null check.
        return definition == null || definition.excluded;
    }

    public int getConid() {
        return conid;
    }

    public String getSymbol() {
        return symbol;
    }

    public String getFullSymbol() {
        return fullSymbol;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExchange() {
        return exchange;
    }

    public String getDescription() {
        return description;
    }

    public String getCompanyName() {
        return companyName;
    }

    /** A currency pair quoted the other way round. */
    public boolean isInverted() {
        return inverted;
    }

    // the legs of a combo definition, as the combo names them; null for a single contract
    private String legDescription;

    public String getLegDescription() {
        return legDescription;
    }

    public void setLegDescription(String legDescription) {
        this.legDescription = legDescription;
    }

    /** A definition that names no contract yet. */
    public boolean isDefaultState() {
        // Conid 0 marks a definition that names no contract.
        return conid == 0;
    }

    /** A definition of a real contract that is not excluded. */
    public boolean isEligible() {
        // Needs both a nonzero conid and no exclusion; a default definition is never eligible.
        return !isDefaultState() && !excluded;
    }
}
