package torlerel;

/**
 * Tick tag 588 carrying the open interest of a future.
 */
public class FuturesOpenInterestTick extends TickTag {

    public FuturesOpenInterestTick() {
        // The default parse keeps the first double under tick 588.
        super(588, "Futures Open Interest");
    }
}
