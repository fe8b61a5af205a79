package feature.details.order.components;

import feature.details.order.WizardEvent;

import trader.order.proc.OrderProcessListener;

/**
 * Shows the state of the wizard's order in a status panel as its processing goes on.
 */
class ProcListener implements OrderProcessListener {
    final OrderStatusPanel panel;

    ProcListener(OrderStatusPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WizardEvent event) {
        // Every event refreshes the panel; a null session is handed to StateListener as is.
        StateListener.show(panel, event.getSession());
    }
}
