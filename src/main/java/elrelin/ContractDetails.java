package elrelin;

/**
 * The details of a contract brought back by a symbol registration: its security definition and
 * the security type the server gave it.
 */
public class ContractDetails extends SecurityDefinition {

    private final String secType;

    public ContractDetails(int conid, String symbol, String fullSymbol, String currency, String exchange,
            String description, String companyName, boolean inverted, boolean excluded, String secType) {
        super(conid, symbol, fullSymbol, currency, exchange, description, companyName, inverted, excluded);
        // Held as text, not as a SecurityType.
        this.secType = secType;
    }

    public String getSecType() {
        return secType;
    }

    /**
     * Unset until setAmountText is called, so getAmount returns null by default.
     */
    private String amountText;

    /** The amount of the contract (a bond's face amount, say) as text; null when it has none. */
    public String getAmount() {
        return amountText;
    }

    public void setAmountText(String amountText) {
        this.amountText = amountText;
    }

    /** The details as one line: description, symbol, exchange and currency. */
    public String getText() {
        StringBuilder sb = new StringBuilder();
        // Null and empty parts are skipped along with their separator, so no double spaces appear.
        if (getDescription() != null && !getDescription().isEmpty()) {
            sb.append(getDescription()).append(' ');
        }
        // A null symbol adds nothing, but the space after the description stays until the trim.
        sb.append(getSymbol() == null ? "" : getSymbol());
        if (getExchange() != null && !getExchange().isEmpty()) {
            sb.append(' ').append(getExchange());
        }
        if (getCurrency() != null && !getCurrency().isEmpty()) {
            sb.append(' ').append(getCurrency());
        }
        // The trim drops that trailing space: description "Bond" with no other parts gives "Bond",
        // not "Bond ".
        return sb.toString().trim();
    }
}
