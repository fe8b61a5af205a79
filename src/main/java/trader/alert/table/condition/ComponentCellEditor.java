package trader.alert.table.condition;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

import trader.alert.data.AlertCondition;

/**
 * A condition cell editor that edits with one component, a text field or a combo box, filled
 * from the condition each time editing starts.
 */
public abstract class ComponentCellEditor extends ConditionCellEditorBase {

    /** The editor of read-only columns: it edits nothing. */
    public static final ComponentCellEditor NONE = new ComponentCellEditor(new JLabel()) {
        // The JLabel gets the plain ConditionCellEditor handler, since it is neither a text field
        // nor a combo.
        @Override
        public Object toEditorValue(AlertCondition c) {
            return null;
        }

        @Override
        protected boolean isEditable(ResolveTarget o) {
            return false;
        }

        @Override
        protected boolean canEdit(ResolveTarget o, AlertCondition c) {
            return false;
        }

        // Values are dropped on purpose.
        @Override
        protected void setValue(Object v, ResolveTarget o, AlertCondition c) {
        }
    };

    private final JComponent component;
    private final ConditionCellEditor handler;

    protected ComponentCellEditor(JComponent component) {
        this.component = component;
        // The handler is picked once, by the component's class. Text fields and combo boxes get
        // their own handlers; any other component gets the plain one.
        if (component instanceof JTextField) {
            handler = ConditionCellEditor.createForTextField((JTextField) component, this);
        } else if (component instanceof JComboBox) {
            handler = ConditionCellEditor.createForComboBox((JComboBox) component, this);
        } else {
            handler = new ConditionCellEditor(component, this);
        }
    }

    @Override
    protected ConditionCellEditor getHandler() {
        return handler;
    }

    /** Fills the editing component with the condition's value and gives it. */
    @Override
    protected JComponent createComponent(AlertCondition c) {
        Object value = toEditorValue(c);
        // The handler gets the value before the component shows it.
        handler.setValue(value);
        // A null value shows as empty text in a text field. In a combo box, null clears the
        // selection.
        if (component instanceof JTextField) {
            ((JTextField) component).setText(value == null ? "" : String.valueOf(value));
        } else if (component instanceof JComboBox) {
            ((JComboBox) component).setSelectedItem(value);
        }
        // The same component serves every row, so only one cell can be edited at a time.
        return component;
    }
}
