package trader.alert.action;

import java.awt.Component;

/**
 * Hotkey: Activates the selected alert.
 */
public class ActivateAlertHotkey extends AlertHotkey {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Activate_Alert";

    public ActivateAlertHotkey() {
        super(KEY);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        // The locator acts on the alert selected where initiator sits.
        locator.activate(initiator);
    }
}
