package jalrorio;

/**
 * The combo templates that have a panel of their own beside the listed strategy kinds.
 */
final class ComboTemplates {

    /** Buy a call and sell a put on the same series, against the stock (a conversion). */
    static final SpreadDescriptionKind BUY_SELL_COMBO = new SpreadDescriptionKind("Buy/Sell Combo");
    /** Sell a call and buy a put on the same series, against the stock (a reversal). */
    static final SpreadDescriptionKind SELL_BUY_COMBO = new SpreadDescriptionKind("Sell/Buy Combo");

    private ComboTemplates() {
    }
}
