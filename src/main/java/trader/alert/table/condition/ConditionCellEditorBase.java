/*
 * Implements TableCellEditor by building a component for each edited cell from the row's
 * AlertCondition. Value reads and stop requests are delegated to the subclass's
 * ConditionCellEditor handler. The table calls getTableCellEditorComponent, then
 * getCellEditorValue once stopCellEditing returns true. The class also holds the static flag that
 * classes across this package check before choosing a branch.
 */
package trader.alert.table.condition;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellEditor;

import trader.alert.data.AlertCondition;

/**
 * Base class for the cell editors used by the condition table.
 */
public abstract class ConditionCellEditorBase extends AbstractCellEditor implements TableCellEditor {
    public abstract Object toEditorValue(AlertCondition c);

    protected abstract boolean isEditable(ResolveTarget o);

    protected abstract boolean canEdit(ResolveTarget o, AlertCondition c);

    protected abstract void setValue(Object v, ResolveTarget o, AlertCondition c);

    protected abstract ConditionCellEditor getHandler();

    protected abstract JComponent createComponent(AlertCondition c);

    public final Component getTableCellEditorComponent(JTable table, Object value,
                                                       boolean isSelected, int row, int column) {

        // The cell value must be an AlertCondition, since it is cast without a check.
        JComponent component = createComponent((AlertCondition) value);
        // With flag 0, the component takes the table's font and a FlagBits task is queued on the
        // event thread; with flag nonzero, neither happens.
        if (flag == 0) {
            if (component != null) {
                component.setFont(table.getFont());
            }
            // Deferred until the editor component is in place.
            SwingUtilities.invokeLater(new FlagBits(this, component));
        }
        return component;
    }

    /**
     * Shared by every editor, renderer, table and controller in this package, where 0 selects the
     * usual branches. ConditionRenderer raises it while AppFlags.enabled is set.
     */
    public static int flag;

    public final Object getCellEditorValue() {
        return getHandler().getValue();
    }

    @Override
    public final boolean shouldSelectCell(EventObject evt) {
        return true;
    }

    @Override
    public final boolean stopCellEditing() {
        // The handler's finishEditing fires editing-stopped itself, so a false result leaves the
        // editor open with no event.
        return getHandler().finishEditing();
    }

    @Override
    public final void cancelCellEditing() {
        fireEditingCanceled();
    }

    /**
     * Redeclared so that the editor handlers of this package can call it.
     */
    @Override
    protected final void fireEditingStopped() {
        super.fireEditingStopped();
    }
}
