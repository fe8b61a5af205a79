package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Opens an order that closes the position in the chart's contract.
 */
public class ChartClosePositionAction extends AbstractHotkeyAction {

    public ChartClosePositionAction() {
        super("Chart_Close_Position", ApplicationMode.TRADING);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // In ChartHotkeyHandler nothing happens when the chart has no contract.
        mgr.closePosition();
    }
}
