package jclient.page;

import jclient.TradeRecord;

/**
 * Lays out the predefined workspace, with the monitor anchor, once its trade window shows.
 */
class LayoutContext implements Runnable {
    private final TradeRecord tradeRecord;

    LayoutContext(TradeRecord tradeRecord) {
        this.tradeRecord = tradeRecord;
    }

    @Override
    public void run() {
        // The counterpart of HistoryRequest: this shows the anchor window where that hides it.
        WorkspaceHelper.showAnchorWindow(tradeRecord);
    }
}
