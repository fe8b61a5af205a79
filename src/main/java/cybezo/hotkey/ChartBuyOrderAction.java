package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Opens a buy order for the chart's contract.
 */
public class ChartBuyOrderAction extends AbstractHotkeyAction {

    public ChartBuyOrderAction() {
        super("Chart_Buy", ApplicationMode.TRADING);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // true means buy; ChartSellOrderAction passes false to the same call.
        mgr.createOrder(true);
    }
}
