package talrenex;

/** The delay of a live execution has passed: it is no longer held back and the table is refreshed. */
class DelayedAdd implements Runnable {
    private final ExecTableModel model;
    private final Trade trade;

    DelayedAdd(ExecTableModel model, Trade trade) {
        this.model = model;
        this.trade = trade;
    }

    public void run() {
        // Cleared before queueing, so the refresh sees the trade as no longer held back.
        trade.setDelayed(false);
        model.queueUpdate(trade);
        model.scheduleRefresh();
    }
}
