package torlerel;

/**
 * Tick tag 300 carrying the news flag of the contract.
 */
public class ReutersNewsTick extends TickTag {

    public ReutersNewsTick() {
        // The default parse keeps the first double under tick 300.
        super(300, "Reuters News");
    }
}
