package trader.quotematrix;

/**
 * Sorts a quote matrix grid's rows again, through the owner of its bulk query.
 */
class SortTask implements Runnable {

    final QuoteMatrixView view;

    SortTask(QuoteMatrixView view) {
        this.view = view;
    }

    public void run() {
        BulkQuery query = view.getBulkQuery();
        // With no bulk query, or a query without an owner, no sort happens.
        if (query != null && query.getOwner() != null) {
            query.getOwner().resort();
        }
    }
}
