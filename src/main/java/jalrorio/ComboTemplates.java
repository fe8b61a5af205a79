package jalrorio;

/**
 * The combo templates that have a panel of their own beside the listed strategy kinds.
 */
final class ComboTemplates {

    /** Buy a call and sell a put on the same series, against the stock (a conversion). */
    static final SpreadDescriptionKind BUY_SELL_COMBO = new SpreadDescriptionKind("Buy/Sell Combo");
    /** Sell a call and buy a put on the same series, against the stock (a reversal). */
    static final SpreadDescriptionKind SELL_BUY_COMBO = new SpreadDescriptionKind("Sell/Buy Combo");

    /**
     * Kinds that strategy types already define are reused, so one instance stands for each kind in
     * both places.
     */
    static final SpreadDescriptionKind VERTICAL = StrategyType.VERTICAL;
    static final SpreadDescriptionKind CALENDAR = StrategyType.CALENDAR;
    static final SpreadDescriptionKind DIAGONAL = StrategyType.DIAGONAL;
    static final SpreadDescriptionKind STRADDLE = StrategyType.STRADDLE;
    static final SpreadDescriptionKind STRANGLE = StrategyType.STRANGLE;
    /**
     * Kinds with no strategy type get an instance made here, named by its display text.
     */
    static final SpreadDescriptionKind BUTTERFLY = new SpreadDescriptionKind("Butterfly");
    static final SpreadDescriptionKind CONDOR = new SpreadDescriptionKind("Condor");
    static final SpreadDescriptionKind RATIO = StrategyType.RATIO;
    /**
     * SYNTHETIC is the synthetic long type.
     */
    static final SpreadDescriptionKind SYNTHETIC = StrategyType.SYNTHETIC_LONG;
    /** Sell a call against the stock held. */
    static final SpreadDescriptionKind COVERED_CALL_WRITE = StrategyType.COVERED_CALL;
    /** Sell a put against the stock sold short. */
    static final SpreadDescriptionKind COVERED_PUT_WRITE = StrategyType.coveredPutType;
    static final SpreadDescriptionKind PROTECTIVE_PUT = StrategyType.PROTECTIVE_PUT;
    static final SpreadDescriptionKind COLLAR = new SpreadDescriptionKind("Collar");
    static final SpreadDescriptionKind RISK_REVERSAL = StrategyType.RISK_REVERSAL;
    static final SpreadDescriptionKind IRON_BUTTERFLY = new SpreadDescriptionKind("Iron Butterfly");
    static final SpreadDescriptionKind IRON_CONDOR = new SpreadDescriptionKind("Iron Condor");
    static final SpreadDescriptionKind BOX = new SpreadDescriptionKind("Box");
    static final SpreadDescriptionKind FUTURES_SPREAD = new SpreadDescriptionKind("Futures Spread");
    static final SpreadDescriptionKind INDEX_SPREAD = new SpreadDescriptionKind("Index Spread");
    static final SpreadDescriptionKind JELLY_ROLL = new SpreadDescriptionKind("Jelly Roll");
    static final SpreadDescriptionKind LADDER = new SpreadDescriptionKind("Ladder");
    static final SpreadDescriptionKind SEAGULL = new SpreadDescriptionKind("Seagull");

    /**
     * No instances: the class only holds constants.
     */
    private ComboTemplates() {
    }
}
