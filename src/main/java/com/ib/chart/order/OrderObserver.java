package com.ib.chart.order;

import java.util.Observable;
import java.util.Observer;

/**
 * Observes the order behind a chart order: each change has the order's panel check it again.
 */
class OrderObserver implements Observer {
    private final ChartOrder owner;

    OrderObserver(ChartOrder owner) {
        this.owner = owner;
    }

    public void update(Observable o, Object arg) {
        ChartOrderPanel panel = ChartOrder.panelOf(owner);
        // Either can be null at the time of a change; then the update does nothing.
        if (panel != null && owner.getOrder() != null)
            panel.followOrder(owner.getOrder());
    }
}
