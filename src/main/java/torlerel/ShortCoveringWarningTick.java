package torlerel;

/**
 * Tick tag 622 carrying the short covering warning of the contract.
 */
public class ShortCoveringWarningTick extends TickTag {

    public ShortCoveringWarningTick() {
        // The default parse keeps the first double under tick 622.
        super(622, "Short Covering Warning");
    }
}
