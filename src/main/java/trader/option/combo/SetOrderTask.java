package trader.option.combo;

import jclient.Order;

/** Shows the order in the combo panel; runs on the event thread. */
class SetOrderTask implements Runnable {
    final ComboOrderPanel panel;
    final Order order;

    SetOrderTask(ComboOrderPanel panel, Order order) {
        this.panel = panel;
        this.order = order;
    }

    public void run() {
        // This does no thread switch itself, so it must be run on the event thread.
        ComboOrderPanel.setOrderOf(panel, order);
    }
}
