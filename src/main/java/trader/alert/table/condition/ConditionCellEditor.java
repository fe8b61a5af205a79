/*
 * Holds the component and value of one cell editor and forwards its events to the owning
 * ConditionCellEditorBase. An action or item change calls stopCellEditing, which comes back
 * through finishEditing to fire editing-stopped. The factory methods build the text-field and
 * combo-box subclasses and register the handler as the component's action listener, so an action
 * on the component ends editing.
 */
package trader.alert.table.condition;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.EventObject;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Wrapper for the various cell editor components that delegates
 * actions to {@link ConditionCellEditorBase}.
 */
public class ConditionCellEditor implements ActionListener, ItemListener, Serializable {
    /**
     * Used only by this class; the text-field and combo-box subclasses override getValue and
     * setValue to use their component instead.
     */
    private Object value;
    private final JComponent component;
    private final ConditionCellEditorBase editor;

    public JComponent getComponent() {
        return component;
    }

    public static ConditionCellEditor createForTextField(JTextField editor, ConditionCellEditorBase base) {
        ConditionCellEditor c = new TextFieldCellEditor(editor, base, editor);
        editor.addActionListener(c);
        return c;
    }

    public static ConditionCellEditor createForComboBox(JComboBox editor, ConditionCellEditorBase base) {
        // The same client property Swing's DefaultCellEditor sets on combo boxes, telling the look
        // and feel that the box lives inside a table cell.
        editor.putClientProperty("JComboBox.isTableCellEditor", Boolean.TRUE);
        ConditionCellEditor c = new ComboBoxCellEditor(editor, base, editor, base);
        editor.addActionListener(c);
        return c;
    }

    public ConditionCellEditor(JComponent component, ConditionCellEditorBase editor) {
        this.component = component;
        this.editor = editor;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * With flag 0, only mouse events start editing, and only with a click count of at least 1: a
     * key event gives false, a single click gives true. With flag nonzero, any mouse event gives
     * true.
     */
    public boolean shouldStartEditing(EventObject e) {
        int flag = ConditionCellEditorBase.flag;
        int count = e instanceof MouseEvent ? 1 : 0;
        if (flag == 0) {
            if (count == 0) return false;
            count = ((MouseEvent) e).getClickCount();
        }
        if (flag != 0) {
            return count != 0;
        }
        return count >= 1;
    }

    /**
     * Default completion: listeners of the base editor are told editing stopped, and true keeps
     * JTable from treating the stop as refused.
     */
    boolean finishEditing() {
        editor.fireEditingStopped();
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        editor.stopCellEditing();
    }

    public void itemStateChanged(ItemEvent e) {
        editor.stopCellEditing();
    }
}
