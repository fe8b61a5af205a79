package jalrorio.strategy.filter;

/**
 * The card filters the strategy types pick their cards with.
 */
public final class CardFilters {
    /** The cards that may open a four-card combo. */
    public static final CardFilter zeroFlag = new CardFilter(0);
    /** The second cards of a four-card combo. */
    public static final CardFilter sameNameHigherZero = new CardFilter(1);
    /** The third cards of a four-card combo. */
    public static final CardFilter sameNameHigherOne = new CardFilter(2);
    /** Every card that may be a leg of a combo. */
    public static final CardFilter ALL_CARDS = new CardFilter(-1);
    /** The cards of the first card's type and expiry. */
    public static final CardFilter TYPE_MATCH = new CardFilter(1);
    /** The cards that may close a spread. */
    public static final CardFilter OTHER_MATCH = new CardFilter(2);

    /**
     * No instances. Filters on the same leg number, such as TYPE_MATCH and sameNameHigherZero,
     * pick the same cards.
     */
    private CardFilters() {
    }
}
