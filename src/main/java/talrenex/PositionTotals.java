package talrenex;

/**
 * The long and short sides of a position and their sum.
 */
public class PositionTotals {
    private final double longPos;
    private final double shortPos;

    public PositionTotals(double longPos, double shortPos) {
        this.longPos = longPos;
        this.shortPos = shortPos;
    }

    /** Splits one quantity into its side: positive quantities are long, negative ones short. */
    public static PositionTotals of(double quantity) {
        // Zero falls on the short side as (0, 0). The short side keeps its sign, so of(-5) gives
        // long 0, short -5, total -5.
        return quantity > 0 ? new PositionTotals(quantity, 0) : new PositionTotals(0, quantity);
    }

    public double getLong() {
        return longPos;
    }

    public double getShort() {
        return shortPos;
    }

    public double getTotal() {
        return longPos + shortPos;
    }
}
