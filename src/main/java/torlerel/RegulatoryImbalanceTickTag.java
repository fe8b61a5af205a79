package torlerel;

/**
 * Tick tag 619 carrying the regulatory imbalance of an auction.
 */
public class RegulatoryImbalanceTickTag extends TickTag {

    public RegulatoryImbalanceTickTag() {
        // The default parse keeps the first double under tick 619.
        super(619, "Regulatory Imbalance");
    }
}
