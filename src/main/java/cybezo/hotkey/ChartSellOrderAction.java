package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Opens a sell order for the chart's contract.
 */
public class ChartSellOrderAction extends AbstractHotkeyAction {

    public ChartSellOrderAction() {
        super("Chart_Sell", ApplicationMode.TRADING);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // false means sell; ChartBuyOrderAction passes true to the same call.
        mgr.createOrder(false);
    }
}
