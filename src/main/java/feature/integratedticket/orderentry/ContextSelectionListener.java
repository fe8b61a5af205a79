package feature.integratedticket.orderentry;

import veldaren.SelectionListener;

/**
 * Loads the order context the user picks in the order combo, unless the window is filling the
 * combo itself.
 */
class ContextSelectionListener implements SelectionListener {
    final OrderEntryPanel2 panel;

    ContextSelectionListener(OrderEntryPanel2 panel) {
        this.panel = panel;
    }

    public void selectionChanged(Object selection) {
        // Null and any item that is not an order context are ignored.
        if (!(selection instanceof OrderContext))
            return;
        // Selections the window makes while it fills the combo are not user picks and load
        // nothing.
        if (OrderEntryPanel2.getWindow(panel).isUpdating())
            return;
        panel.selectContext((OrderContext) selection);
    }
}
