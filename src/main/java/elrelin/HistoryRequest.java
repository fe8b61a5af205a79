package elrelin;

/**
 * Tells which contract columns hold prices, so their values are formatted as prices.
 */
public final class HistoryRequest {
    private HistoryRequest() {
    }

    public static boolean isPriceColumn(ColumnIdEnum column) {
        // Strike columns count as prices, as do last, bid and ask.
        return ColumnIds.isStrikeColumn(column)
                || column == ColumnIdEnum.LAST_PRICE
                || column == ColumnIdEnum.BID_PRICE
                || column == ColumnIdEnum.ASK_PRICE;
    }
}
