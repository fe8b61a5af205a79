package trader.quotematrix;

/**
 * Grows a quote matrix panel to the number of columns that fit its width.
 */
class LayoutAdjuster implements Runnable {

    final QuoteMatrixPanel panel;
    final int maxColumns;

    LayoutAdjuster(QuoteMatrixPanel panel, int maxColumns) {
        this.panel = panel;
        this.maxColumns = maxColumns;
    }

    public void run() {
        // Never shrinks: a panel already at or above the maximum is left as it is.
        if (panel.getColumnCount() < maxColumns) {
            // Asking for the last column adds the missing ones.
            panel.getColumn(maxColumns - 1);
            panel.refreshLayout();
        }
    }
}
