package jalrorio;

/**
 * The strategy kinds of the spread templates.
 */
final class SpreadKinds {

    /**
     * These are the very StrategyType instances, so comparisons with == against them hold.
     */
    static final SpreadDescriptionKind CALENDAR = StrategyType.CALENDAR;
    static final SpreadDescriptionKind DIAGONAL = StrategyType.DIAGONAL;

    private SpreadKinds() {
    }
}
