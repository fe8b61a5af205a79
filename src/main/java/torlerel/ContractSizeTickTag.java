package torlerel;

/**
 * Tick tag 167 carrying the contract size.
 */
public class ContractSizeTickTag extends TickTag {

    public ContractSizeTickTag() {
        // The default parse keeps the first double under tick 167.
        super(167, "Contract Size");
    }
}
