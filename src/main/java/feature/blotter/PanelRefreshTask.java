package feature.blotter;

/**
 * Run on the event thread: tells the views of an orders panel that its rows changed.
 */
class PanelRefreshTask implements Runnable {

    final BlotterOrdersPanel panel;

    PanelRefreshTask(BlotterOrdersPanel panel) {
        this.panel = panel;
    }

    public void run() {
        // Fires Swing table events, so this must run on the event thread. Every view redraws all
        // of its rows.
        panel.fireTableDataChanged();
    }
}
