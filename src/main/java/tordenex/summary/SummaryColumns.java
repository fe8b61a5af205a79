package tordenex.summary;

import ji18n.Language;

/**
 * The columns of the basket summary table, in order.
 */
public final class SummaryColumns {
    /**
     * These indices must match the positions in names below.
     */
    public static final int ACTION = 0;
    public static final int CURRENCY = 1;
    public static final int ORDERS = 2;
    public static final int FILLED_ORDERS = 3;
    public static final int QUANTITY = 4;
    public static final int FILLED_QUANTITY = 5;
    public static final int AMOUNT = 6;

    /**
     * The names are looked up once, when the class is loaded; later language changes do not show
     * here.
     */
    public static final String[] names = {
        Language.getString("Action"),
        Language.getString("Currency"),
        Language.getString("Orders"),
        Language.getString("Filled_Orders"),
        Language.getString("Quantity"),
        Language.getString("Filled_Quantity"),
        Language.getString("Amount"),
    };

    private SummaryColumns() {
    }
}
