package trader.quotematrix;

/**
 * Finishes the column sizing of a quote matrix panel once all its tables are configured.
 */
class ColumnSizer implements Runnable {

    final QuoteMatrixPanel panel;

    ColumnSizer(QuoteMatrixPanel panel) {
        this.panel = panel;
    }

    public void run() {
        // Runs after every table is configured, so sizing sees all columns.
        panel.refreshLayout();
    }
}
