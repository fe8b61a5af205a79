package trader.alert.action;

import java.awt.Component;

/**
 * Hotkey: clears (cancels) the selected alert.
 */
public class ClearAlertsHotkey extends AlertHotkey {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Clear_Alerts";

    public ClearAlertsHotkey() {
        super(KEY);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        // Same command as DeleteAlertHotkey; the two differ only in their key.
        locator.cancel(initiator);
    }
}
