package trader.configuration.gui;

import javax.swing.JPanel;

/** Makes the message panels shown at the top of dialogs. */
public final class MessagePanels {

    /**
     * Static methods only; no instances.
     */
    private MessagePanels() {
    }

    public static JPanel create(String message) {
        return new MessagePanel(message);
    }
}
