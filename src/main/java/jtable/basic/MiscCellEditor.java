package jtable.basic;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.border.Border;

/**
 * Cell editor over a text field, a combo box or a check box, with the shared editors and editor
 * borders of the tables.
 */
public class MiscCellEditor extends DefaultCellEditor {

    /** Border of a cell while it is edited. */
    public static final Border EDITOR_BORDER = BorderFactory.createLineBorder(Color.black);
    /**
     * The same border object as EDITOR_BORDER.
     */
    public static final Border CELL_BORDER = EDITOR_BORDER;

    /** Plain text editors. */
    public static final MiscCellEditor DEFAULT = new MiscCellEditor(new JTextField());
    /**
     * DEFAULT is a single static instance, shared by every table and column that uses it.
     */
    public static final MiscCellEditor DEFAULT_EDITOR = DEFAULT;
    /** Right-aligned text editors for numbers and prices. */
    public static final MiscCellEditor NUMERIC_EDITOR = new MiscCellEditor(rightAligned());
    /**
     * PRICE_EDITOR and RANGE_EDITOR are the same instance as NUMERIC_EDITOR, not copies.
     */
    public static final MiscCellEditor PRICE_EDITOR = NUMERIC_EDITOR;
    public static final MiscCellEditor RANGE_EDITOR = NUMERIC_EDITOR;
    /**
     * A non-editable combo, so values can only be picked.
     */
    public static final MiscCellEditor COMBO_EDITOR = new MiscCellEditor(new JComboBox(), false);
    public static final MiscCellEditor CHECKBOX_EDITOR = new MiscCellEditor(new JCheckBox());

    public MiscCellEditor(JTextField field) {
        super(field);
        // One click starts editing; DefaultCellEditor's own default for a text field is two.
        setClickCountToStart(1);
    }

    /**
     * @param editable whether text may be typed into the combo as well as picked
     */
    public MiscCellEditor(JComboBox combo, boolean editable) {
        super(combo);
        combo.setEditable(editable);
    }

    public MiscCellEditor(JCheckBox box) {
        super(box);
    }

    private static JTextField rightAligned() {
        JTextField field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);
        return field;
    }
}
