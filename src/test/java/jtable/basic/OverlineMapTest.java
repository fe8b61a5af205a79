package jtable.basic;

import static org.junit.Assert.*;

import java.awt.EventQueue;

import javax.swing.JTable;

import jtable.jtsrow.JtsRow;
import jtable.overline.AbstractOverline;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;
import jtable.overline.OverlineState;

import org.junit.Test;

/** Row overlines: rows marked per overline type, view rows switched in batches, one repaint a batch. */
public class OverlineMapTest {

    /** A table that shows WSH overlines only and counts its repaints. */
    static class OverlinedTable extends JTable implements OverlineModelFactory {
        /**
         * Counts revalidate calls, which is how the map's repaints show up here.
         */
        int repaints;
        OverlineModel made;

        OverlinedTable() {
            super(5, 2);
        }

        /**
         * Only WSH gets a model; a null here means the map keeps no state for that type.
         */
        public OverlineModel createOverlineModel(OverlineDataType type) {
            if (type != OverlineDataType.WSH) {
                return null;
            }
            // The last model made is kept so the tests can read how many rows it marks.
            made = new AbstractOverline() {
                public OverlineDataType getDataType() { return OverlineDataType.WSH; }
            };
            return made;
        }

        @Override
        public void revalidate() {
            repaints++;
            super.revalidate();
        }
    }

    private static JtsRow row(int id) {
        return () -> id;
    }

    private static void settle() throws Exception {
        // An empty task on the event queue returns only after everything queued before it has run.
        EventQueue.invokeAndWait(() -> { });
    }

    @Test
    public void rowsAreMarkedPerTypeAndOnlySupportedTypesGetAState() throws Exception {
        OverlinedTable table = new OverlinedTable();
        OverlineMap map = new OverlineMap(table);

        map.setOverlineFor(row(7), OverlineDataType.WSH, true);
        map.setOverlineFor(row(9), OverlineDataType.WSH, true);
        // A fresh row(7) is still found, so rows are matched by their value rather than by object.
        assertTrue(map.isOverlineActive(row(7), OverlineDataType.WSH));
        assertFalse(map.isOverlineActive(row(8), OverlineDataType.WSH));
        // Two rows marked make the model hold two.
        assertEquals(2, table.made.size());

        map.setOverlineFor(row(7), OverlineDataType.WSH, false);
        assertFalse(map.isOverlineActive(row(7), OverlineDataType.WSH));
        assertEquals(1, table.made.size());

        // a type the table does not show gets no state, switched on or off
        map.setOverlineFor(row(9), OverlineDataType.MARKET_DATA, true);
        // Switching off a row for an unshown type creates no state either; size 1 is the WSH state
        // alone.
        map.setOverlineAt(2, OverlineDataType.FINANCIAL_SUMMARY, false);
        assertFalse(map.isOverlineActive(row(9), OverlineDataType.MARKET_DATA));
        assertEquals(1, map.size());
        // Lets queued work finish before the test ends.
        settle();
    }

    @Test
    public void viewRowChangesMadeTogetherRepaintOnceAndNoChangeRepaintsNothing() throws Exception {
        OverlinedTable table = new OverlinedTable();
        OverlineMap map = new OverlineMap(table);
        OverlineState state = map.getOverline(OverlineDataType.WSH);
        // Setup may revalidate, so the count is reset only after the queue has settled.
        settle();
        table.repaints = 0;

        // All four changes run in one event-queue task and so form one batch; row 2 ends up off.
        EventQueue.invokeAndWait(() -> {
            map.setOverlineAt(1, OverlineDataType.WSH, true);
            map.setOverlineAt(2, OverlineDataType.WSH, true);
            map.setOverlineAt(4, OverlineDataType.WSH, true);
            map.setOverlineAt(2, OverlineDataType.WSH, false);
        });
        settle();
        // One batch gives exactly one revalidate.
        assertEquals(1, table.repaints);
        assertTrue(state.isActive(1));
        assertFalse(state.isActive(2));
        assertTrue(state.isActive(4));

        // switching a row to what it already is needs no repaint
        EventQueue.invokeAndWait(() -> map.setOverlineAt(1, OverlineDataType.WSH, true));
        settle();
        assertEquals(1, table.repaints);
    }

    @Test
    public void clearingDisposesEveryStateAndForgetsItsRows() throws Exception {
        OverlinedTable table = new OverlinedTable();
        OverlineMap map = new OverlineMap(table);
        map.setOverlineFor(row(3), OverlineDataType.WSH, true);
        OverlineState state = map.getOverline(OverlineDataType.WSH);
        map.setOverlineAt(0, OverlineDataType.WSH, true);
        settle();
        // clearAll must remove exactly one component listener from the table.
        int listeners = table.getComponentListeners().length;

        map.clearAll();
        assertTrue(map.isEmpty());
        // The state object kept from before is emptied as well, not just dropped from the map.
        assertEquals(0, table.made.size());
        assertFalse(state.isActive(0));
        assertEquals(listeners - 1, table.getComponentListeners().length);
    }
}
