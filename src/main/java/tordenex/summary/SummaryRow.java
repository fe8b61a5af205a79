package tordenex.summary;

import java.awt.Color;

import jclient.Order;

import jfix.OrderUtil;

/**
 * One row of the basket summary: the orders of one currency and one action, added up. Rows sort
 * by kind, then currency, then buys before sells.
 */
public abstract class SummaryRow implements Comparable {
    private static final Color BUY_COLOR = new Color(0, 0, 192);
    private static final Color SELL_COLOR = new Color(192, 0, 0);

    private final String currency;
    private OrderUtil action;
    private int orders;
    private int filledOrders;
    private double totalQuantity;
    private int filledQuantity;
    private double amount;

    protected SummaryRow(Object currency) {
        // Any currency object is kept as its string form; null stays null.
        this.currency = currency == null ? null : String.valueOf(currency);
    }

    /** 0 for a plain currency row; subclasses give their own kind. */
    public abstract int getKind();

    /** Whether the row holds the orders of the currency, trade-date-center status and action. */
    public boolean matches(SummaryRow row, Object currency, boolean tradeDateCenter, OrderUtil action) {
        String code = currency == null ? null : String.valueOf(currency);
        // The test reads the row argument's fields, not this row's. A row whose action is still
        // null matches either action.
        return row.isTradeDateCenter() == tradeDateCenter
                && (row.currency == null ? code == null : row.currency.equals(code))
                && (row.action == null || row.action == action);
    }

    protected boolean isTradeDateCenter() {
        return false;
    }

    /** Adds the order's quantities and amount to the row. */
    public void add(Order order) {
        if (action == null) {
            // The first order added fixes the row's action.
            action = order.getAction();
        }
        orders++;
        if (order.isFilled()) {
            filledOrders++;
        }
        // The total quantity is used when it is positive, else the order quantity.
        int quantity = order.getTotalQuantity() > 0 ? order.getTotalQuantity() : order.getQuantity();
        totalQuantity += quantity;
        filledQuantity += order.getFilledQuantity();
        double price = order.getPrice();
        // Prices of Double.MAX_VALUE or NaN add quantity but no amount. For example, 100 at 2.5
        // adds 250.
        if (price != Double.MAX_VALUE && !Double.isNaN(price)) {
            amount += quantity * price;
        }
    }

    public boolean isEmpty() {
        return orders == 0;
    }

    public boolean isBuy() {
        return action != null && OrderUtil.isBuy(action.getValue());
    }

    public String getCurrency() {
        return currency;
    }

    public OrderUtil getAction() {
        return action;
    }

    public int getOrders() {
        return orders;
    }

    public int getFilledOrders() {
        return filledOrders;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public int getFilledQuantity() {
        return filledQuantity;
    }

    public double getAmount() {
        return amount;
    }

    public Object getValue(int column) {
        switch (column) {
        case SummaryColumns.ACTION:
            return action == null ? "" : action.getName();
        case SummaryColumns.CURRENCY:
            return currency;
        case SummaryColumns.ORDERS:
            return Integer.valueOf(orders);
        case SummaryColumns.FILLED_ORDERS:
            return Integer.valueOf(filledOrders);
        case SummaryColumns.QUANTITY:
            // The summed quantity is shown cut to an int.
            return Integer.valueOf((int) totalQuantity);
        case SummaryColumns.FILLED_QUANTITY:
            return Integer.valueOf(filledQuantity);
        case SummaryColumns.AMOUNT:
            return Double.valueOf(amount);
        default:
            return null;
        }
    }

    /** The action column shows buys and sells in their own colours; other cells keep the table's. */
    public Color getForeground(int column) {
        // Returning null leaves the table's own colour.
        if (column != SummaryColumns.ACTION || action == null) {
            return null;
        }
        return isBuy() ? BUY_COLOR : SELL_COLOR;
    }

    public Color getBackground(int column) {
        return null;
    }

    @Override
    public int compareTo(Object o) {
        SummaryRow other = (SummaryRow) o;
        if (getKind() != other.getKind()) {
            // Rows order by kind first, so every date-center row comes after every plain row.
            return getKind() < other.getKind() ? -1 : 1;
        }
        // A null currency compares as the empty string, so it sorts first within its kind.
        String a = currency == null ? "" : currency;
        String b = other.currency == null ? "" : other.currency;
        int byCurrency = a.compareTo(b);
        if (byCurrency != 0) {
            return byCurrency;
        }
        // Buys first: a buy gives false for !isBuy(), and false sorts before true. A row without
        // an action counts as a sell.
        return Boolean.compare(!isBuy(), !other.isBuy());
    }
}
