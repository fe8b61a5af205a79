package jclient.page;

import jclient.TradeRecord;

/**
 * Lays out the mosaic workspace around the anchor window once its trade window shows.
 */
class HistoryRequest implements Runnable {
    private final TradeRecord tradeRecord;

    HistoryRequest(TradeRecord tradeRecord) {
        this.tradeRecord = tradeRecord;
    }

    @Override
    public void run() {
        // The record is passed on unchanged; the layout work is done in WorkspaceHelper.
        WorkspaceHelper.hideAnchorWindow(tradeRecord);
    }
}
