package trader.configuration.gui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/** A message shown as wrapped, read-only text in a dialog. */
public class MessagePanel extends JPanel {

    public MessagePanel(String message) {
        super(new BorderLayout());
        JTextArea text = new JTextArea(message);
        text.setEditable(false);
        // Not focusable, so tabbing skips the text.
        text.setFocusable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        // Transparent and in the label font, so the text reads as a label rather than an edit box.
        text.setOpaque(false);
        text.setFont(UIManager.getFont("Label.font"));
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        add(text, BorderLayout.CENTER);
    }
}
