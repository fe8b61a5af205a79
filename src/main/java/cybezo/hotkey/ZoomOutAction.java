package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Shows a longer time span in the chart.
 */
public class ZoomOutAction extends AbstractHotkeyAction {

    public ZoomOutAction() {
        super("Zoom_Out", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // Forwards to the chart; this action adds no checks of its own.
        mgr.zoomOut();
    }
}
