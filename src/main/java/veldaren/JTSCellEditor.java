package veldaren;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Cell editor over a text field or a combo box that starts on a single click.
 */
public class JTSCellEditor extends DefaultCellEditor {

    public JTSCellEditor(JTextField field) {
        super(field);
        // One click starts editing instead of waiting for a double click.
        setClickCountToStart(1);
    }

    public JTSCellEditor(JComboBox combo) {
        super(combo);
        setClickCountToStart(1);
    }
}
