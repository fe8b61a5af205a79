package trader.common.activity;

import java.awt.event.FocusListener;

import obtator.trader.common.ConditionComponent;

/**
 * Keeps a focus listener added to the orders table, and removes it again when destroyed.
 */
class SymbolAddPanel implements ConditionComponent {
    private final ActivityController2 controller;
    private final FocusListener listener;

    SymbolAddPanel(ActivityController2 controller, FocusListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public void destroy() {
        // The table is looked up at destroy time; the listener must still be on that same table to
        // be removed.
        ActivityController2.orderPanelOf(controller).getTable().removeFocusListener(listener);
    }
}
