package veldaren.table;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A header component with an icon label beside it; the label is shown only while an icon is set.
 */
class LabeledHeader extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JLabel label = new JLabel();

    LabeledHeader(JComponent header) {
        super(new BorderLayout());
        add(header, BorderLayout.CENTER);
    }

    /** Shows the icon beside the header, or takes the label away for null. */
    void setIcon(Icon icon) {
        label.setIcon(icon);
        if (icon == null) {
            remove(label);
        } else if (label.getParent() == null) {
            add(label, BorderLayout.EAST);
        }
        // Adding or removing the label changes the layout, so the panel must be laid out again.
        revalidate();
    }

    static JLabel getLabel(LabeledHeader header) {
        return header.label;
    }
}
