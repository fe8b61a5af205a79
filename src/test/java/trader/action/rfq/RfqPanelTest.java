package trader.action.rfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

import jclient.Command;
import jclient.RowEntry;

import org.junit.Test;

public class RfqPanelTest {

    @Test
    public void removerTakesOutItsOwnRowOnceEvenAfterOtherRowsMoved() {
        RfqPanel panel = new RfqPanel();
        List<String> events = new ArrayList<String>();
        panel.rfqTable.getModel().addTableModelListener(e -> events.add(
                (e.getType() == TableModelEvent.INSERT ? "insert" : e.getType() == TableModelEvent.DELETE ? "delete" : "update")
                        + e.getFirstRow()));
        RowEntry first = new RowEntry();
        RowEntry second = new RowEntry();
        RowEntry third = new RowEntry();
        panel.addRow(first);
        panel.addRow(second);
        panel.addRow(third);
        // The remover is made while the third row is at index 2. After the first row goes it must
        // find that row at index 1, and a second run must do nothing.
        Command removeThird = panel.createRemover(third);

        panel.createRemover(first).execute();
        removeThird.execute();
        removeThird.execute();

        assertEquals(1, panel.rfqTable.getRowCount());
        assertSame(second, panel.rfqTable.getValueAt(0, 0));
        // Three inserts, then deletes at 0 and 1. The repeated remove fires no event.
        assertEquals(List.of("insert0", "insert1", "insert2", "delete0", "delete1"), events);
    }
}
