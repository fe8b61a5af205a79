package talrenex;

/** Hands the executions of the trade report storage to one executions model. */
class ReportListener implements SummaryListener {
    private final ExecTableModel model;

    ReportListener(ExecTableModel model) {
        this.model = model;
    }

    public void onOrderUpdate(Trade trade, boolean fromSave) {
        // Passes each call straight to the model, in the order received.
        model.onOrderUpdate(trade, fromSave);
    }

    public void onEndOfLoop() {
        model.onEndOfLoop();
    }
}
