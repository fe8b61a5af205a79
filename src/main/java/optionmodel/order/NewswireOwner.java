package optionmodel.order;

/**
 * The options a company's financials were requested with: the contract and the currency to show
 * them in; DEFAULT stands for no contract and the reported currency.
 */
public class NewswireOwner {
    public static final NewswireOwner DEFAULT = new NewswireOwner(0, null);

    private final int contractId;
    private final String currency;

    public NewswireOwner(int contractId, String currency) {
        this.contractId = contractId;
        this.currency = currency;
    }

    public int getContractId() {
        return contractId;
    }

    /** @return the currency to show the financials in, or null for the reported one */
    public String getCurrency() {
        return currency;
    }
}
