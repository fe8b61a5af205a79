package torlerel;

/**
 * Tick tag 387 carrying the ticks left to the limit.
 */
public class RemainingTicksTag extends TickTag {

    public RemainingTicksTag() {
        // The default parse keeps the first double under tick 387.
        super(387, "Remaining Ticks");
    }
}
