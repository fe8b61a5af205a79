package trader.alert.action;

import java.awt.Component;

/**
 * Hotkey: Deletes (cancels) the selected alert.
 */
public class DeleteAlertHotkey extends AlertHotkey {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Delete_Alert";

    public DeleteAlertHotkey() {
        super(KEY);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        // The locator acts on the alert selected where initiator sits.
        locator.cancel(initiator);
    }
}
