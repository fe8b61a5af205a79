package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * One row of a combo list: a combo and the label, title and note fields its selection fills.
 */
class ComboRow extends JPanel {
    private final JComboBox combo;
    private final JTextField labelField = new JTextField(10);
    private final JTextField titleField = new JTextField(14);
    private final JTextField noteField = new JTextField(14);

    ComboRow(Object[] items) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        combo = new JComboBox(items);
        add(combo);
        add(labelField);
        add(titleField);
        add(noteField);
        // The listener is added last, after the combo already holds its items, so building the row
        // reports no selection.
        combo.addActionListener(new ComboChangeListener(this));
    }

    /**
     * These package-level static accessors reach the private combo and fields of a given row.
     */
    static JComboBox getCombo(ComboRow row) {
        return row.combo;
    }

    static JTextField getLabelField(ComboRow row) {
        return row.labelField;
    }

    static JTextField getTitleField(ComboRow row) {
        return row.titleField;
    }

    static JTextField getNoteField(ComboRow row) {
        return row.noteField;
    }
}
