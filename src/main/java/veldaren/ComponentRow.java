package veldaren;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A row of components from left to right; a text in the row is shown as a label.
 */
public class ComponentRow extends JPanel {

    public ComponentRow(Object[] parts) {
        super(new FlowLayout(FlowLayout.LEFT));
        for (int i = 0; i < parts.length; i++) {
            // Components are added as they are. Anything else, null included, becomes a label of
            // its String.valueOf text.
            add(parts[i] instanceof Component ? (Component) parts[i] : new JLabel(String.valueOf(parts[i])));
        }
    }
}
