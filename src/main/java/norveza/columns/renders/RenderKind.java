package norveza.columns.renders;

/**
 * How an order column of the click trader is drawn: PRIMARY for buy orders, SECONDARY for sell
 * orders.
 */
public enum RenderKind {
    PRIMARY,
    SECONDARY
}
