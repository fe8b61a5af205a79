package trader.alert.action;

import java.awt.Component;

/**
 * Hotkey: Saves the selected alert inactive.
 */
public class SaveAlertHotkey extends AlertHotkey {
    private static final long serialVersionUID = 1L;

    public static final String KEY = "Archive_Alert";

    public SaveAlertHotkey() {
        super(KEY);
    }

    @Override
    public void executeOn(AlertActionsLocator locator, Component initiator) {
        // The locator acts on the alert selected where initiator sits.
        locator.save(initiator);
    }
}
