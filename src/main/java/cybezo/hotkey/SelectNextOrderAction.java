package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Selects the next order of the chart.
 */
public class SelectNextOrderAction extends AbstractHotkeyAction {

    public SelectNextOrderAction() {
        super("Select_Next_Order", ApplicationMode.TRADING);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // In ChartHotkeyHandler this steps by +1 and repaints the chart.
        mgr.selectNextOrder();
    }
}
