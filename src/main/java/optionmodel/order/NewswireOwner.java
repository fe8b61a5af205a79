package optionmodel.order;

/**
 * The options a company's financials were requested with: the contract and the currency to show
 * them in; DEFAULT stands for no contract and the reported currency.
 */
public class NewswireOwner {
    /**
     * A shared marker with contract 0 and no currency.
     */
    public static final NewswireOwner DEFAULT = new NewswireOwner(0, null);

    private final int contractId;
    private final String currency;

    public NewswireOwner(int contractId, String currency) {
        // No label, level 0, and not a group header.
        this(contractId, currency, null, 0, false);
    }

    private final String label;
    private final int level;
    private final boolean groupHeader;

    /**
     * A contract in a list of contracts to choose from: its label, its group level (0 for none)
     * and whether it starts its group.
     */
    public NewswireOwner(int contractId, String currency, String label, int level, boolean groupHeader) {
        this.contractId = contractId;
        this.currency = currency;
        this.label = label;
        this.level = level;
        this.groupHeader = groupHeader;
    }

    /** True for no contract: null or DEFAULT. */
    public static boolean isNull(NewswireOwner owner) {
        // Any owner with contract id 0 counts as no contract, not only DEFAULT.
        return owner == null || owner == DEFAULT || owner.contractId == 0;
    }

    public String getLabel() {
        return label;
    }

    public int getLevel() {
        return level;
    }

    public boolean isGroupHeader() {
        return groupHeader;
    }

    @Override
    public String toString() {
        // Falls back to the contract id, so DEFAULT shows "0".
        return label != null ? label : String.valueOf(contractId);
    }

    public int getContractId() {
        return contractId;
    }

    /** @return the currency to show the financials in, or null for the reported one */
    public String getCurrency() {
        return currency;
    }
}
