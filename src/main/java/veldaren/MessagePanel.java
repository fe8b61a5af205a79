package veldaren;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A panel showing one centred message, plain or HTML text, in place of content that is not shown.
 */
public class MessagePanel extends JPanel {

    /**
     * The label is centred horizontally, and filling the panel's centre area centres it vertically
     * too; the 5-pixel border keeps the text off the edges.
     */
    public MessagePanel(String message) {
        super(new BorderLayout());
        JLabel label = new JLabel(message, SwingConstants.CENTER);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(label, BorderLayout.CENTER);
    }
}
