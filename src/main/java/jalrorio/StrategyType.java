package jalrorio;

/**
 * The combo strategy kinds that legs are classified into.
 */
public class StrategyType {
    public static final SpreadDescriptionKind GENERIC = new SpreadDescriptionKind("Generic");
    public static final SpreadDescriptionKind VERTICAL = new SpreadDescriptionKind("Vertical");
    public static final SpreadDescriptionKind BULL_SPREAD = new SpreadDescriptionKind("Bull Spread");
    public static final SpreadDescriptionKind BEAR_SPREAD = new SpreadDescriptionKind("Bear Spread");
    public static final SpreadDescriptionKind CALENDAR = new SpreadDescriptionKind("Calendar");
    public static final SpreadDescriptionKind DIAGONAL = new SpreadDescriptionKind("Diagonal");
    public static final SpreadDescriptionKind STRADDLE = new SpreadDescriptionKind("Straddle");
    public static final SpreadDescriptionKind STRANGLE = new SpreadDescriptionKind("Strangle");
    public static final SpreadDescriptionKind SYNTHETIC_LONG = new SpreadDescriptionKind("Synthetic Long");
    public static final SpreadDescriptionKind SYNTHETIC_SHORT = new SpreadDescriptionKind("Synthetic Short");
    public static final SpreadDescriptionKind RISK_REVERSAL = new SpreadDescriptionKind("Risk Reversal");
    public static final SpreadDescriptionKind RATIO = new SpreadDescriptionKind("Ratio");
    public static final SpreadDescriptionKind OPTION_STOCK = new SpreadDescriptionKind("Option/Stock");
    public static final ComboStrategy COVERED_CALL = new ComboStrategy("Covered Call");
    public static final ComboStrategy SYNTHETIC_PUT = new ComboStrategy("Synthetic Put");
    public static final SpreadDescriptionKind PROTECTIVE_CALL = new SpreadDescriptionKind("Protective Call");
    public static final SpreadDescriptionKind PROTECTIVE_PUT = new SpreadDescriptionKind("Protective Put");
    public static final SpreadDescriptionKind STOCK_FUTURE = new SpreadDescriptionKind("Stock/Future");
    public static final SpreadDescriptionKind INDEX_OPTION = new SpreadDescriptionKind("Index Option");
    public static final SpreadDescriptionKind INDEX_DELTA = new SpreadDescriptionKind("Index Delta");

    /** How a combo is routed: to the smart router, or to the exchange directly. */
    public static final SpreadDescriptionKind SMART = new SpreadDescriptionKind("Smart");
    public static final SpreadDescriptionKind DIRECT = new SpreadDescriptionKind("Direct");

    /** The template of the calendar spread panel. */
    public static final SpreadDescriptionKind calendarSpreadType = CALENDAR;
    /** The template of the covered put panel. */
    public static final ComboStrategy coveredPutType = new ComboStrategy("Covered Put");

    private StrategyType() {
    }
}
