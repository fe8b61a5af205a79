package torlerel;

/**
 * Tick tag 0 carrying the general quote values of a contract.
 */
public class GeneralTickTag extends TickTag {

    public GeneralTickTag() {
        // The default parse keeps the first double under tick 0.
        super(0, "General");
    }
}
