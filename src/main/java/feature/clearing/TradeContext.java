package feature.clearing;

/**
 * The clearing context of a row in which orders are entered: its clearing field is editable and
 * the typed text is searched in the clearing choices.
 */
interface TradeContext extends ClearingContext {
}
