package trader.alert.action;

import java.awt.Component;

/**
 * Hotkey: Deactivates the selected alert.
 */
public class DeactivateAlertHotkey extends AlertHotkey {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Deactivate_Alert";

    public DeactivateAlertHotkey() {
        super(KEY);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        // The locator acts on the alert selected where initiator sits.
        locator.deactivate(initiator);
    }
}
