package talrenex;

/**
 * The security an average cost is kept for, as far as the calculation needs it.
 */
public interface BulkQuery {
    /** The last close price; Double.MAX_VALUE when unknown. */
    double getClosePrice();

    /**
     * The factor that turns a price into money, as in price times size times multiplier.
     */
    double getMultiplier();
}
