package jalrorio;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * One field of the rapid order panel: its label above the field.
 */
@SuppressWarnings("serial")
class FormRow extends JPanel {

    /**
     * The owner is not kept; the row only lays out its label and field.
     */
    FormRow(RapidOrderPanel owner, JComponent label, JComponent field) {
        // A 1 pixel vertical gap between the label and the field.
        super(new BorderLayout(0, 1));
        add(label, BorderLayout.NORTH);
        add(field, BorderLayout.CENTER);
    }
}
