/*
 * Exercises ConditionTableController's add, edit and delete actions on a ConditionTable whose
 * model is a SymbolAddPanel over an AlertConditionList, and it also checks the model's cell
 * editability. Both tests use a local ResolveTarget with a single writable flag behind isWritable
 * and canChange, so flipping it makes the alert read only. The test wires things in a fixed order:
 * controller, table built with it, setTable, then install, with uninstall at the end. Row order
 * follows the list, with the DateCondition at row 0 and a DefaultCondition as the trailing row.
 */
package trader.alert.table.condition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JPanel;

import trader.alert.data.AlertCondition;
import trader.alert.data.AlertConditionList;
import trader.alert.data.ConditionList;
import trader.alert.data.DateCondition;
import trader.alert.data.DefaultCondition;

import org.junit.Test;

public class ConditionTableControllerTest {

    /** The alert whose conditions the table edits. */
    private static class Alert implements ResolveTarget {
        boolean writable = true;
        public boolean isWritable() { return writable; }
        public boolean canChange() { return writable; }
        /**
         * Commit and listener registration do nothing, so only the writable flag affects what the
         * controller allows.
         */
        public void commit(AlertCondition condition) { }
        public Component getComponent() { return new JPanel(); }
        public void addConditionListener(ConditionList listener) { }
        public void removeConditionListener(ConditionList listener) { }
    }

    @Test
    public void conditionsCanBeAddedToAWritableAlertAndOnlyRealOnesEditedOrDeleted() {
        Alert alert = new Alert();
        AlertConditionList conditions = new AlertConditionList();
        DateCondition date = new DateCondition();
        DefaultCondition empty = new DefaultCondition();
        conditions.add(date);
        conditions.add(empty);
        ConditionTableController controller = new ConditionTableController(alert);
        // The model wraps this same list, so a delete made through the controller shows up in
        // conditions.
        ConditionTable table = new ConditionTable(null, controller, new SymbolAddPanel(alert, conditions));
        controller.setTable(table);
        controller.install();

        // nothing selected: a condition can be added, nothing edited or deleted
        assertTrue(controller.getAddAction().isEnabled());
        assertFalse(controller.getEditAction().isEnabled());
        assertFalse(controller.getDeleteAction().isEnabled());

        table.getSelectionModel().setSelectionInterval(0, 0);
        assertTrue(controller.getAddAction().isEnabled());
        assertTrue(controller.getEditAction().isEnabled());
        assertTrue(controller.getDeleteAction().isEnabled());

        // the empty row that takes a new condition stays
        table.getSelectionModel().setSelectionInterval(1, 1);
        assertTrue(controller.getAddAction().isEnabled());
        assertFalse(controller.getEditAction().isEnabled());
        assertFalse(controller.getDeleteAction().isEnabled());

        table.getSelectionModel().setSelectionInterval(0, 0);
        // The event is null, so the delete acts on the table's selection alone, here row 0.
        controller.getDeleteAction().actionPerformed(null);
        assertEquals(1, conditions.size());
        // Comparing by identity, not equals, shows that the very DefaultCondition object remains
        // as the only row.
        assertTrue(conditions.get(0) == empty);

        // a sent alert is read only
        alert.writable = false;
        // Setting the flag sends no event; the selection is cleared before the actions are read
        // again.
        table.clearSelection();
        assertFalse(controller.getAddAction().isEnabled());
        assertFalse(controller.getDeleteAction().isEnabled());
        controller.uninstall();
    }

    @Test
    public void theValueOfADateConditionIsEditableOnlyWhileTheAlertIsWritable() {
        Alert alert = new Alert();
        AlertConditionList conditions = new AlertConditionList();
        conditions.add(new DateCondition());
        conditions.add(new DefaultCondition());
        // This model uses the three-argument constructor and is tested directly, with no table or
        // controller.
        SymbolAddPanel model = new SymbolAddPanel(alert, conditions, new ContractSelectionCallback());
        assertTrue(model.isCellEditable(0, 0));
        assertFalse("only text conditions have a value", model.isCellEditable(1, 0));
        alert.writable = false;
        // The same row loses editability once the flag is false, so the answer follows the alert's
        // current state rather than a value fixed at construction.
        assertFalse(model.isCellEditable(0, 0));
    }
}
