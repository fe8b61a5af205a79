/*
 * Centred renderer that shows a condition's type and edits it through ComboBoxColumnType.
 */
package trader.alert.table.condition;

import javax.swing.SwingConstants;

import trader.alert.data.AlertCondition;
import trader.alert.data.DefaultCondition;

class ListValueRenderer extends ConditionRenderer {
    public static final ListValueRenderer instance = new ListValueRenderer();

    public ListValueRenderer() {
        super(ComboBoxColumnType.instance);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected Object getDisplayValue(AlertCondition c) {
        return c.getType();
    }

    @Override
    protected boolean isChecked(AlertCondition c) {
        // Always checked, so with flag 0 these cells are never dimmed.
        return true;
    }

    @Override
    protected boolean isApplicable(AlertCondition c) {
        // With flag 0, it applies to every condition except a DefaultCondition, whose type cell
        // stays blank; with flag nonzero, it applies only to DefaultCondition.
        boolean is = c instanceof DefaultCondition;
        if (ConditionCellEditorBase.flag == 0) {
            is = ! is;
        }
        return is;
    }
}
