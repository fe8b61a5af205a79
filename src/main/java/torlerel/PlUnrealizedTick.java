package torlerel;

/**
 * Tick tag 390 carrying the unrealized P&amp;L of the position.
 */
public class PlUnrealizedTick extends TickTag {

    public PlUnrealizedTick() {
        // The default parse keeps the first double under tick 390.
        super(390, "Unrealized P&L");
    }
}
