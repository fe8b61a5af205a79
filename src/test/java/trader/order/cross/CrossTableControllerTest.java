package trader.order.cross;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import jtable.basic.ColumnList;
import jtable.basic.TableFlags;

import org.junit.After;
import org.junit.Test;

/** The liquidity-provider table of a cross order: providers are added above the total, and only provider rows are edited or removed. */
public class CrossTableControllerTest {

    /**
     * CrossContext is a shared instance. Left disabled, it would block every add, edit and remove
     * in later tests.
     */
    @After
    public void enableEditing() {
        CrossContext.getInstance().setDisabled(false);
    }

    @Test
    public void providersAreAddedAboveTheTotalAndOnlyTheyCanBeEditedOrRemoved() throws Exception {
        // The model, table and controller are built and driven on the Swing thread.
        SwingUtilities.invokeAndWait(() -> {
            CrossTableModel model = new CrossTableModel(new ColumnList());
            CrossOrderRow first = new CrossOrderRow(null);
            CrossOrderRow total = CrossOrderRow.createTotal();
            model.getRows().add(first);
            model.getRows().add(total);
            TableFlags table = new TableFlags(model, null);
            CrossTableController controller = new CrossTableController(model, table);

            // The primary action inserts a new provider just above the total and selects it, so 2
            // rows become 3 and the total moves to index 2.
            controller.getPrimaryAction().actionPerformed(null);
            assertEquals(3, model.getRowCount());
            assertSame(total, model.getRow(2));
            CrossOrderRow added = (CrossOrderRow) model.getRow(1);
            assertNotSame(first, added);
            assertEquals(1, table.getSelectedRow());
            assertTrue(controller.getEditAction().isEnabled());
            assertTrue(controller.getCancelAction().isEnabled());

            // the total row and a locked row cannot be edited or removed
            table.setRowSelectionInterval(2, 2);
            assertFalse(controller.getCancelAction().isEnabled());
            // Cancel on the total row does nothing, and the count stays 3.
            controller.getCancelAction().actionPerformed(null);
            assertEquals(3, model.getRowCount());
            // A locked provider row is not editable even though it is a provider.
            first.setLocked(true);
            table.setRowSelectionInterval(0, 0);
            assertFalse(controller.getEditAction().isEnabled());

            // removing the selected provider keeps the total
            table.setRowSelectionInterval(1, 1);
            controller.getCancelAction().actionPerformed(null);
            assertEquals(2, model.getRowCount());
            assertSame(first, model.getRow(0));
            assertSame(total, model.getRow(1));

            // while the cross order is being sent nothing changes
            CrossContext.getInstance().setDisabled(true);
            // While the context is disabled, the primary action adds no row.
            controller.getPrimaryAction().actionPerformed(null);
            assertEquals(2, model.getRowCount());
        });
    }
}
