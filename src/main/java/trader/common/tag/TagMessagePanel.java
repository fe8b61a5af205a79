package trader.common.tag;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

/** A panel showing the language text of a key as a message. */
public class TagMessagePanel extends JPanel {
    public TagMessagePanel(String key) {
        super(new BorderLayout());
        // Wrapping the text in HTML lets a long message break into lines inside the panel.
        JLabel label = new JLabel("<html>" + Language.get(key) + "</html>");
        // This leaves a 10-pixel margin on every side of the message.
        label.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(label, BorderLayout.CENTER);
    }
}
