package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Takes back the last change made in the chart.
 */
public class ChartUndoAction extends AbstractHotkeyAction {

    public ChartUndoAction() {
        super("Chart_Undo", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // In ChartHotkeyHandler nothing happens when there is nothing to undo.
        mgr.undo();
    }
}
