package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Puts the chart into edit mode.
 */
public class EnterChartEditModeAction extends AbstractHotkeyAction {

    public EnterChartEditModeAction() {
        super("Chart_Edit_Mode", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // In ChartHotkeyHandler only a selected chart order is opened for changes.
        mgr.enterEditMode();
    }
}
