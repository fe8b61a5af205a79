package trader.permticket.flowline;

/** The mark a column draws in its cell of the order ticket line: none, or a choice arrow. */
public enum IFlowLineOrderColumn$FlowLineDecoration {
    /**
     * NONE draws no mark in the cell.
     */
    NONE,
    CHOICE_ARROW
}
