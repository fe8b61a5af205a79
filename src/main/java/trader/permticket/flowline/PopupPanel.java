package trader.permticket.flowline;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * One row of a choice popup: the value on the left and, on the right, a panel with the key label
 * that goes with it.
 */
public class PopupPanel extends JPanel {

    /** The border of the key panel: a small gap to the popup's right edge. */
    public static final Border BORDER = BorderFactory.createEmptyBorder(0, 0, 0, 2);

    /**
     * Placeholders, so the getters never return null before arrange is called; arrange replaces
     * both.
     */
    private JLabel keyLabel = new JLabel();
    private JPanel keyPanel = new JPanel(new BorderLayout());
    /**
     * Null until setValueComponent is called.
     */
    private Component valueComponent;

    /** Takes the key label and the panel that shows it; the handle keeps a gap before the key. */
    public void arrange(JLabel label, JPanel panel, JComponent handle) {
        this.keyLabel = label;
        this.keyPanel = panel;
        // In the panel's west slot the handle sits to the left of the key label, keeping the gap
        // before it.
        panel.add(handle, BorderLayout.WEST);
    }

    public JLabel getKeyLabel() {
        return keyLabel;
    }

    public JPanel getKeyPanel() {
        return keyPanel;
    }

    public Component getValueComponent() {
        return valueComponent;
    }

    public void setValueComponent(Component valueComponent) {
        this.valueComponent = valueComponent;
    }
}
