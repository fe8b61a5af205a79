/*
 * A Runnable that closes the column owner of its view's bulk query, but only when a close is
 * pending; a missing query or owner makes it do nothing.
 */
package trader.quotematrix;

class PendingCloseTask implements Runnable{

    final QuoteMatrixView owner;

    PendingCloseTask(QuoteMatrixView owner){
        this.owner = owner;
    }

    public void run() {
        BulkQuery query = owner.getBulkQuery();
        ColumnOwner callback = query == null ? null : owner.getBulkQuery().getColumnOwner();

        if(!QuoteMatrixTab.noop){
            if(callback == null){
                return;
            }
        }

        if(!QuoteMatrixTab.noop){
            if(!callback.isClosePending()){
                return;
            }
        }

        callback.close();
    }
}
