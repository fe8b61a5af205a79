package jalrorio;

/**
 * The answer to a leg confirmation request: the combo's description and the confirmed price of
 * each leg, in leg order. An empty description means the legs were not confirmed.
 */
public class LegConfirmation {
    private final String description;
    private final double[] prices;

    public LegConfirmation(String description, double[] prices) {
        this.description = description;
        // Copied, so later changes to the caller's array do not reach it; null gives no prices.
        this.prices = prices == null ? new double[0] : prices.clone();
    }

    public String getDescription() {
        return description;
    }

    public int size() {
        return prices.length;
    }

    /** The confirmed price of the leg; Double.MAX_VALUE for a leg without one. */
    public double getPrice(int index) {
        // Indexes past the end give Double.MAX_VALUE; a negative index still throws.
        return index < prices.length ? prices[index] : Double.MAX_VALUE;
    }
}
