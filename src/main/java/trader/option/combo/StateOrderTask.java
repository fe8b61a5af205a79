package trader.option.combo;

import jclient.Order;

/** Hands a state change of the order to the combo panel; runs on the event thread. */
class StateOrderTask implements Runnable {
    final ComboOrderPanel panel;
    final Order order;

    StateOrderTask(ComboOrderPanel panel, Order order) {
        this.panel = panel;
        this.order = order;
    }

    public void run() {
        // This does not switch threads, so whoever runs it must be on the event thread.
        ComboOrderPanel.onOrderStateOf(panel, order);
    }
}
