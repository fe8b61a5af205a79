package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Selects the previous order of the chart.
 */
public class SelectPreviousOrderAction extends AbstractHotkeyAction {

    public SelectPreviousOrderAction() {
        super("Select_Previous_Order", ApplicationMode.TRADING);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // In ChartHotkeyHandler this steps by -1 and repaints the chart.
        mgr.selectPreviousOrder();
    }
}
