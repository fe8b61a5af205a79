package trader.order.entry;

import java.awt.FlowLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import trader.common.tag.ActionTag;

/**
 * A row of a form: components left to right, a field with its label before it.
 */
public class RowPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public RowPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
    }

    /** Adds the field after a label of the tag's text. */
    public void addLabeled(ActionTag tag, JComponent field) {
        // The label comes first, so a left-flowing row reads label, then field.
        add(new javax.swing.JLabel(tag.getText()));
        add(field);
    }
}
