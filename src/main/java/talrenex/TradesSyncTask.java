package talrenex;

import java.util.TimerTask;

import trader.tab.TradingFrame;

/**
 * The one trade sync that TradesSyncManager schedules after start: asks for the session's trades
 * again.
 */
class TradesSyncTask extends TimerTask {
    final TradesSyncManager owner;

    TradesSyncTask(TradesSyncManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        TradingFrame.getInstance().getTradesModel().requestTrades();
    }
}
