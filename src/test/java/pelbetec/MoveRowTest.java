package pelbetec;

import static org.junit.Assert.assertEquals;

import javax.swing.ActionMap;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The move-row hotkeys step the selection of the table that holds the focused component. */
public class MoveRowTest {

    /**
     * Runs on the event thread; a negative row clears the selection, and the selected row is
     * recorded after each move.
     */
    private static int[] run(JTable table, int selected, MoveRow... moves) throws Exception {
        int[] rows = new int[moves.length];
        SwingUtilities.invokeAndWait(() -> {
            try {
                if (selected >= 0) {
                    table.setRowSelectionInterval(selected, selected);
                } else {
                    table.clearSelection();
                }
                for (int i = 0; i < moves.length; i++) {
                    moves[i].execute(null, table);
                    rows[i] = table.getSelectedRow();
                }
            } catch (Exception e) {
                // Rethrown unchecked; invokeAndWait reports it as an InvocationTargetException,
                // which fails the test.
                throw new RuntimeException(e);
            }
        });
        return rows;
    }

    @Test
    public void theTablesOwnRowActionsAreUsed() throws Exception {
        JTable table = new JTable(4, 2);
        // From row 1: down to 2, down to 3, up to 2.
        int[] rows = run(table, 1, new MoveRowDown(), new MoveRowDown(), new MoveRowUp());
        assertEquals(2, rows[0]);
        assertEquals(3, rows[1]);
        assertEquals(2, rows[2]);
    }

    @Test
    public void withoutThemTheSelectionWrapsAroundTheEnds() throws Exception {
        JTable table = new JTable(4, 2);
        // An empty action map removes the table's own row actions, so the wrapping fallback runs.
        table.setActionMap(new ActionMap());
        // Down from the bottom wraps to 0 and up from the top to 3; with nothing selected, down
        // takes the first row and up the last.
        assertEquals(0, run(table, 3, new MoveRowDown())[0]);
        assertEquals(3, run(table, 0, new MoveRowUp())[0]);
        assertEquals(2, run(table, 3, new MoveRowUp())[0]);
        assertEquals(0, run(table, -1, new MoveRowDown())[0]);
        assertEquals(3, run(table, -1, new MoveRowUp())[0]);
    }
}
