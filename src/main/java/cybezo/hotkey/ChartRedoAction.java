package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Makes the last undone change of the chart again.
 */
public class ChartRedoAction extends AbstractHotkeyAction {

    public ChartRedoAction() {
        super("Chart_Redo", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // In ChartHotkeyHandler nothing happens when there is nothing to redo.
        mgr.redo();
    }
}
