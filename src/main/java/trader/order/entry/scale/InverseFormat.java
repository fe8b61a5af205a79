package trader.order.entry.scale;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The panel the scale legs table gathers its rows' editors in: one column, in the order the rows
 * add them.
 */
class InverseFormat extends JPanel {

    InverseFormat() {
        // Zero rows means as many rows as components, in one column, 2 pixels apart.
        super(new GridLayout(0, 1, 0, 2));
        setOpaque(false);
    }

    void addComponents(JComponent[] components) {
        for (JComponent component : components) {
            add(component);
        }
        // Components added to a shown panel appear only after a new layout.
        revalidate();
    }
}
