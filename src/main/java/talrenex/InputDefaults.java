package talrenex;

/**
 * The text of an executions-table cell, by column id (see ExecTableColumnCollection). Texts are
 * kept in the row's placeholder until the row is refreshed.
 */
public class InputDefaults {
    public static final int ACCOUNT = 0;
    public static final int ACTION = 1;
    public static final int QUANTITY = 2;
    public static final int PRICE = 3;
    public static final int LEGS = 4;
    public static final int EXCHANGE = 5;
    public static final int UNDERLYING = 6;
    public static final int CURRENCY = 7;
    public static final int ORDER_REF = 8;
    public static final int EXEC_ID = 9;
    public static final int TIME = 10;
    public static final int SEC_TYPE = 11;
    public static final int LEG_SYMBOLS = 12;
    public static final int SUBMITTER = 13;
    public static final int ORDER_ID = 14;
    public static final int DATE = 15;

    /**
     * The text of each cell is made once and cached in the row's placeholder. Later calls return
     * the cached object until the placeholder is cleared. A null row gives an empty text and
     * caches nothing.
     */
    public Object getValue(int colId, ExecRow row) {
        if (row == null) {
            return "";
        }
        CellContentPlaceholder cells = row.getPlaceholder();
        Object value = cells.get(colId);
        // Null marks a cell not made yet, so it is worked out now and stored for the next call.
        if (value == null) {
            value = makeValue(colId, row);
            cells.put(colId, value);
        }
        return value;
    }

    private static String makeValue(int colId, ExecRow row) {
        return valueOf(colId, row.getTrade(), row.getQuantity(),
                row.getTableModel().getPriceFormat().format(row.getAvgPrice()), row.getPermId());
    }

    /** The text of one column for a single execution, as an export writes it. */
    public static String valueOf(int colId, Trade t) {
        // For a single trade, its size and raw price stand in for the row's quantity and formatted
        // average price. The order id stands in for the perm id.
        return valueOf(colId, t, t.getSize(), String.valueOf(t.getPrice()), t.getOrder().getId());
    }

    private static String valueOf(int colId, Trade t, double quantity, String price, long permId) {
        switch (colId) {
            case ACCOUNT:
                return text(t.getAccount());
            case ACTION:
                // A linked broker execution shows as a cross rather than as a buy or a sell.
                if (t.isBrokerExecution() && t.isLinked()) {
                    return "CROSS";
                }
                return t.isBuy() ? "BOT" : "SLD";
            case QUANTITY:
                return Trade.formatQuantity(quantity, t);
            case PRICE:
                return price;
            case LEGS:
                return "";
            case EXCHANGE:
                return text(t.getExchange());
            case UNDERLYING:
                return text(t.getSymbol());
            case CURRENCY:
                return text(t.getCurrency());
            case ORDER_REF:
                return text(t.getOrderReference());
            case EXEC_ID:
                return text(t.getExecId());
            case TIME:
                return t.getExecTime() == null ? "" : t.getExecTime().toString();
            case SEC_TYPE:
                // Without a contract id, the security type and the leg symbols both stay empty.
                return t.getConid() == 0 ? "" : String.valueOf(t.getSecurityType());
            case LEG_SYMBOLS:
                return t.getConid() == 0 ? "" : t.getLegSymbols();
            case SUBMITTER:
                return text(t.getSubmitter());
            case ORDER_ID:
                return String.valueOf(permId);
            case DATE:
                return t.getExecDate().toDateString();
            default:
                return "";
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
