package torlerel;

/**
 * Shared tick tag instances that listeners subscribe under.
 */
public final class TickTags {
    /** The news tick (300): tells that a news item for the contract arrived. */
    public static final TickTag TAG_R = new ReutersNewsTick();

    /**
     * Holds only shared constants, so no instance is ever made.
     */
    private TickTags() {
    }
}
