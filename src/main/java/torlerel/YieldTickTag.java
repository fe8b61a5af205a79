package torlerel;

/**
 * Tick tag 309 carrying the yield of a bond.
 */
public class YieldTickTag extends TickTag {

    public YieldTickTag() {
        // Fixed id and name, so every instance stands for tag 309.
        super(309, "Yield");
    }
}
