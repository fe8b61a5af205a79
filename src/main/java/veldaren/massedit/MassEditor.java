/*
 * Runs a mass price update over a fixed list of order modifications. start walks the list, takes
 * each modification's order, keeps the orders that isChosen accepts under the settings'
 * WhichOrders value, hands each one to the application's order updater, and counts them.
 */
package veldaren.massedit;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Order;

import trader.order.OrderSettings;
import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * Updates the orders of a mass edit, those the settings choose (all, open only or inactive only),
 * through the session's order updater.
 */
public class MassEditor {
    private final List modifications;
    private final OrderSettings settings;

    public MassEditor(List modifications, OrderSettings settings) {
        // The list is copied, so later changes to the caller's list do not alter what start
        // processes.
        this.modifications = new ArrayList(modifications);
        this.settings = settings;
    }

    /** True when the settings choose the order. */
    public static boolean isChosen(Order order, OrderSettings settings) {
        // Null settings, or a null WhichOrders value, fall through to true, so every order is
        // chosen.
        WhichOrders which = settings == null ? null : settings.getWhichOrders();
        if (which == WhichOrders.OPEN_ORDERS_ONLY) {
            return order.isActive();
        }
        if (which == WhichOrders.INACTIVE_ORDERS_ONLY) {
            return !order.isActive();
        }
        return true;
    }

    /** Updates the chosen orders; returns how many were updated. */
    public int start() {
        int count = 0;
        for (Object o : modifications) {
            // Every element must be an OrderModification; any other element makes this cast throw.
            Order order = ((OrderModification) o).getOrder();
            // Modifications without an order are skipped and are not counted.
            if (order != null && isChosen(order, settings)) {
                AppContext.getInstance().getOrderUpdater().update(order);
                count++;
            }
        }
        return count;
    }
}
