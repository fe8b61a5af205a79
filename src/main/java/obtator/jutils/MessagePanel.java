package obtator.jutils;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The messages of a message dialog, one per row with the dialog's icon and buttons for the
 * message's actions (label to listener).
 */
public class MessagePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Icon icon;
    /**
     * Keyed by text in insertion order, so the same text twice keeps a single row.
     */
    private final Map<String, JPanel> rows = new LinkedHashMap<>();

    public MessagePanel(String firstMessage, Icon icon) {
        this.icon = icon;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        // The first message never has actions.
        addMessage(firstMessage, null);
    }

    /** Adds a row; actions maps button labels to their listeners and may be null. */
    public void addMessage(String text, Map actions) {
        JPanel row = new JPanel();
        // Every row shows the same dialog icon.
        row.add(new JLabel(text, icon, JLabel.LEADING));
        if (actions != null) {
            for (Object o : actions.entrySet()) {
                Map.Entry e = (Map.Entry) o;
                JButton button = new JButton(String.valueOf(e.getKey()));
                // A value that is not an ActionListener gets a button that does nothing.
                if (e.getValue() instanceof ActionListener) {
                    button.addActionListener((ActionListener) e.getValue());
                }
                row.add(button);
            }
        }
        // A repeated text replaces its old row, and the new row is added at the bottom.
        JPanel old = rows.put(text, row);
        if (old != null) {
            remove(old);
        }
        add(row);
        revalidate();
    }

    public void removeMessage(String text) {
        JPanel row = rows.remove(text);
        if (row != null) {
            remove(row);
            revalidate();
            repaint();
        }
    }

    /** The texts shown, in order. */
    public List<String> getMessages() {
        // A copy, so callers cannot change the panel through it.
        return new ArrayList<>(rows.keySet());
    }
}
