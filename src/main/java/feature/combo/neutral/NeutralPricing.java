package feature.combo.neutral;

import java.util.ArrayList;
import java.util.List;

import jalrorio.AlertsKind;
import jalrorio.AppState;
import jalrorio.OrderEntryTableModel;

import jclient.Order;

/**
 * The prices of a combo order's legs: which legs carry a price of their own, and the price each
 * leg shows in the order's leg table.
 */
public final class NeutralPricing {

    private NeutralPricing() {
    }

    /** The legs that carry a price: every leg of the leg state; none without one. */
    public static AlertsKind[] getPricedLegs(AppState theme) {
        // Without leg state no leg carries a price, given as an empty array, never null.
        if (theme == null)
            return new AlertsKind[0];
        List<AlertsKind> legs = new ArrayList<AlertsKind>();
        // Kept in the leg state's order, so index i is leg i.
        for (int i = 0; i < theme.getLegCount(); i++)
            legs.add(theme.getLeg(i));
        return legs.toArray(new AlertsKind[legs.size()]);
    }

    /**
     * The price of the leg was set to the value (Double.MAX_VALUE for none): the table shows the
     * leg's row anew.
     */
    public static void updatePrices(int legIndex, double value, Order order, OrderEntryTableModel model) {
        // Rows past the table's end are skipped. The value and order are not used; the table reads
        // the price again through getPrice.
        if (legIndex < model.getRowCount())
            model.fireTableRowsUpdated(legIndex, legIndex);
    }

    /** The price of the order's leg as the table shows it; empty while the leg has none. */
    public static Object getPrice(Order order, int legIndex, OrderEntryTableModel model) {
        if (order.getComboData() == null || legIndex >= order.getComboData().size())
            return "";
        double price = order.getComboData().getAmount(legIndex);
        // Double.MAX_VALUE and NaN both mean no price and show empty, as does a leg past the end
        // of the combo data.
        return price == Double.MAX_VALUE || Double.isNaN(price) ? "" : Double.toString(price);
    }
}
