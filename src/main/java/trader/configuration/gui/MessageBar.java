package trader.configuration.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The bar above a configuration panel: the title of the shown node and a status message.
 */
public class MessageBar extends JPanel {
    private final JLabel title = new JLabel();
    private final JLabel message = new JLabel();
    private final String initialMessage;

    public MessageBar(String initialMessage) {
        super(new BorderLayout());
        // Null becomes empty, so clear never sets a null text.
        this.initialMessage = initialMessage != null ? initialMessage : "";
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        // Title on top, message filling the rest.
        add(title, BorderLayout.NORTH);
        add(message, BorderLayout.CENTER);
        message.setText(this.initialMessage);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public String getTitle() {
        return title.getText();
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /** Back to the initial message. */
    public void clear() {
        // Restores the message given to the constructor, not an empty one.
        message.setText(initialMessage);
    }
}
