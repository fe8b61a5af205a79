package trader.action.rfq;

import java.awt.Component;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The content of the RFQ dialog: parts stacked one under the other, aligned on the left. */
class DialogContentPanel extends JPanel {

    DialogContentPanel(LayoutManager layout) {
        super(layout);
    }

    /** Adds the part aligned on the left edge. */
    void addComponent(Component part) {
        // Only Swing components carry an alignment to set; other parts are added as they are.
        if (part instanceof JComponent) {
            ((JComponent) part).setAlignmentX(Component.LEFT_ALIGNMENT);
        }
        add(part);
    }
}
