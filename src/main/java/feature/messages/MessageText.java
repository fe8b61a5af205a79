package feature.messages;

import javax.swing.JOptionPane;

/**
 * The text of a message with the icon of its display type (the option pane message types:
 * 1 information, 2 warning, 3 question); it shows no buttons of its own.
 */
class MessageText extends JOptionPane {

    MessageText(String message, int displayType) {
        // No options are given, so the pane shows no buttons of its own.
        super(message, displayType, JOptionPane.DEFAULT_OPTION, null, new Object[0]);
    }
}
