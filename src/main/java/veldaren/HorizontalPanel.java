package veldaren;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

import java.awt.Component;

/**
 * A row of components, left to right, followed by glue; a text item is shown as a label.
 */
public class HorizontalPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public HorizontalPanel(Object[] items) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        for (Object item : items) {
            // Non-components become labels of their string form; a null item reads "null".
            add(item instanceof Component ? (Component) item : new JLabel(String.valueOf(item)));
        }
        // The glue takes the spare width, keeping the items packed to the left.
        add(Box.createHorizontalGlue());
        setAlignmentX(LEFT_ALIGNMENT);
    }
}
