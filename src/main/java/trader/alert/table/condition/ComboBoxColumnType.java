/*
 * Lets a condition's ConditionType be picked from a combo box listing ConditionType.ALL. A change
 * is written onto the condition and committed through the ResolveTarget.
 */
package trader.alert.table.condition;

import javax.swing.JComboBox;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.ConditionType;
import trader.alert.data.DefaultCondition;

/**
 * Cell editor used to change a condition's type.
 */
class ComboBoxColumnType extends ComponentCellEditor {
    /**
     * Shared instance; ListValueRenderer passes it to ConditionRenderer as its editor.
     */
    public static final ComboBoxColumnType instance = new ComboBoxColumnType();

    public ComboBoxColumnType() {
        super(new JComboBox(ConditionType.ALL));
    }

    @Override
    public Object toEditorValue(AlertCondition c) {
        return c.getType();
    }

    @Override
    protected final boolean canEdit(ResolveTarget o, AlertCondition c) {
        // With flag 0, a DefaultCondition is never editable, and any other condition is editable
        // exactly when the target is writable. With flag nonzero, the result is only whether c is
        // a DefaultCondition.
        boolean is = c instanceof DefaultCondition;
        if (flag == 0) {
            if (is) {
                return false;
            }
            is = o.isWritable();
        }
        if (flag != 0) {
            return is;
        }
        if (!is) return false;
        return true;
    }

    @Override
    protected final boolean isEditable(ResolveTarget o) {
        return false;
    }

    @Override
    public void setValue(Object v, ResolveTarget o, AlertCondition c) {
        check:
        {
            // A value that is not a ConditionType falls through to the warning. Choosing the type
            // the condition already has changes and commits nothing.
            if (flag == 0 && !(v instanceof ConditionType)) break check;
            ConditionType t = (ConditionType) v;
            if (flag != 0 || c.getType() != t) {
                c.setType(t);
                o.commit(c);
            }
            if (flag == 0) return;
        }
        StringUtils.warn("unexpected value [" + v + "]");
    }
}
