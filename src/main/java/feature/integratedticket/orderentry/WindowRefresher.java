package feature.integratedticket.orderentry;

/**
 * Shows the current order's values in the ticket again.
 */
class WindowRefresher implements Runnable {
    final OrderEntryPanel2 panel;

    WindowRefresher(OrderEntryPanel2 panel) {
        this.panel = panel;
    }

    public void run() {
        // OrderObserver queues this with invokeLater, so from there it runs on the event thread.
        OrderEntryPanel2.refreshWindow(panel);
    }
}
