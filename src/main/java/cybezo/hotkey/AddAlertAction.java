package cybezo.hotkey;

import jclient.ApplicationMode;

/**
 * Adds a price alert at the chart's current price.
 */
public class AddAlertAction extends AbstractHotkeyAction {

    public AddAlertAction() {
        super("Chart_Add_Alert", ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void executeOnChart(OrderManager mgr) {
        // Where the alert goes is left to the handler; this action only forwards.
        mgr.addAlert();
    }
}
