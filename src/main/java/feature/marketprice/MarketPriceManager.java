package feature.marketprice;

/**
 * Holds no state; initialize and clear are both empty.
 */
public class MarketPriceManager {

    /** Called by the application factory once the start-up settings are restored. */
    public static void initialize() {
    }

    /** Drops what was cached; nothing is cached yet, so there is nothing to drop. */
    public void clear() {
    }
}
