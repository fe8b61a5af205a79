package trader.alert.action;

import java.awt.Component;

/**
 * Hotkey: Copies the selected alert and opens the copy.
 */
public class DuplicateAlertHotkey extends AlertHotkey {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Duplicate_Alert";

    public DuplicateAlertHotkey() {
        super(KEY);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        // The locator acts on the alert selected where initiator sits.
        locator.duplicate(initiator);
    }
}
