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
        this.secType = secType;
    }

    public String getSecType() {
        return secType;
    }
}
