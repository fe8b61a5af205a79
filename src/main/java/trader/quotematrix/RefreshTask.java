package trader.quotematrix;

/**
 * Lays a quote matrix grid's table out again after rows came or went.
 */
class RefreshTask implements Runnable {

    final QuoteMatrixView view;

    RefreshTask(QuoteMatrixView view) {
        this.view = view;
    }

    public void run() {
        // The view has no table until the first QuoteMatrixTable for it is made; until then
        // nothing is laid out.
        if (view.getTable() != null) {
            view.getTable().revalidate();
            view.getTable().repaint();
        }
    }
}
