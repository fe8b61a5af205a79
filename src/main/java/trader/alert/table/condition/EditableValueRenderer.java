/*
 * Centred renderer for TextCondition cells, edited through TextColumnType. With flag 0,
 * ConditionRenderer dims a cell whose isChecked is false, so unset text shows blank and dimmed.
 */
package trader.alert.table.condition;

import javax.swing.SwingConstants;

import trader.alert.data.AlertCondition;
import trader.alert.data.TextCondition;

class EditableValueRenderer extends ConditionRenderer {
    public static final EditableValueRenderer instance = new EditableValueRenderer();

    public EditableValueRenderer() {
        super(TextColumnType.instance);
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected Object getDisplayValue(AlertCondition c) {
        // The cast relies on ConditionRenderer calling this only after isApplicable accepted c.
        TextCondition l = (TextCondition) c;
        // With flag 0, unset text shows nothing rather than the stored text.
        if (ConditionCellEditorBase.flag == 0) {
            if (! l.isSet()) return null;
            l = (TextCondition) c;
        }
        return l.getText();
    }

    @Override
    protected boolean isChecked(AlertCondition c) {
        TextCondition l = (TextCondition) c;
        return l.isSet();
    }

    @Override
    protected boolean isApplicable(AlertCondition c) {
        return c instanceof TextCondition;
    }
}
