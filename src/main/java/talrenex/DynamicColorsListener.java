package talrenex;

/**
 * One account's share of an allocation: the account and its quantity in lots.
 */
public class DynamicColorsListener {

    private final String account;
    /**
     * May be fractional; AccountAllocations drops the fraction when totalling, so 2.5 counts as 2.
     */
    private final double value;

    public DynamicColorsListener(String account, double value) {
        this.account = account;
        this.value = value;
    }

    public String getAccount() {
        return account;
    }

    /** The quantity of the account, in lots; it may be fractional. */
    public double getValue() {
        return value;
    }
}
