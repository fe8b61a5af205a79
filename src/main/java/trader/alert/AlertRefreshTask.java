/*
 * Runnable that asks the owner tab's trade window to refresh that tab, and does nothing when the
 * main panel has no trade window.
 */
package trader.alert;

import trader.tab.TradeWindow;

class AlertRefreshTask implements Runnable {
    final AlertTab owner;

    AlertRefreshTask(AlertTab owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        TradeWindow w = AlertTab.getHost(this.owner).getMainPanel().getTradeWindow();
        if (w == null) return;
        w.refresh(this.owner);
    }
}
