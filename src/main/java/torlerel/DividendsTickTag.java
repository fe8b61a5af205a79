package torlerel;

/**
 * Tick tag 456 carrying the dividends of the contract.
 */
public class DividendsTickTag extends TickTag {

    public DividendsTickTag() {
        // The default parse keeps the first double under tick 456.
        super(456, "Dividends");
    }
}
