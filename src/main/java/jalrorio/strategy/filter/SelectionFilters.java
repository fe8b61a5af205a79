package jalrorio.strategy.filter;

/**
 * The card filters for the first, second and third leg a strategy adds to its base cards.
 */
public final class SelectionFilters {
    /**
     * Leg 0 is checked as the front leg; 1 and 2 as back legs.
     */
    public static final CardFilter firstLeg = new CardFilter(0);
    public static final CardFilter secondLeg = new CardFilter(1);
    public static final CardFilter thirdLeg = new CardFilter(2);

    private SelectionFilters() {
    }
}
