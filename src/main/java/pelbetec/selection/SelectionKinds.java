package pelbetec.selection;

/**
 * Groups the kinds of windows a selection comes from by what the selection holds.
 */
public final class SelectionKinds {
    private SelectionKinds() {
    }

    /** Whether the selection of the kind holds orders: pages, blotters and the trading windows that list orders. */
    public static boolean isOrder(Context kind) {
        // Every other context gives false, UNKNOWN and null included.
        return kind == Context.TRADING_PAGE || kind == Context.BLOTTER || kind == Context.BLOTTER_ORDERS_PANEL
                || kind == Context.BLOTTER_CROSS_ORDER || kind == Context.BOOK_TRADER || kind == Context.ORDER_ENTRY
                || kind == Context.SPREAD_TRADER || kind == Context.FX_TRADER || kind == Context.MARKET_DEPTH
                || kind == Context.REBALANCE;
    }
}
