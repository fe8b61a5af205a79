package jalrorio;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import jclient.Contract2;

import org.junit.Test;

public class LegChangeTest {

    @Test
    public void unconfirmedChangesReachTheLegTableOnTheEventThreadAndKeepTheLegsRow() throws Exception {
        LegTable table = new LegTable();
        List<Integer> events = new ArrayList<Integer>();
        table.getModel().addTableModelListener(e -> events.add(e.getType()));
        Contract2 first = new Contract2();
        Contract2 second = new Contract2();

        new LegChange(table, first, "1", "2", false).post();
        new LegChange(table, second, "1", "3", false).post();
        // A second change for a contract already shown updates its row instead of adding one, so
        // there are two rows and the third event is an UPDATE.
        new LegChange(table, first, "2", "4", false).post();
        // Posting queues the work on the event thread, and an empty task waited on there runs only
        // after the three changes.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(2, table.getRowCount());
        assertEquals(List.of(TableModelEvent.INSERT, TableModelEvent.INSERT, TableModelEvent.UPDATE), events);
        assertEquals(first.describe(), table.getValueAt(0, 0));
    }
}
