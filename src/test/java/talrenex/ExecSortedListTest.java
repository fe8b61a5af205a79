package talrenex;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jutils.ContractDetails;

import org.junit.Test;

public class ExecSortedListTest {

    /**
     * Execution times are minute offsets from this fixed base.
     */
    private static final long T0 = 1700000000000L;

    private static ExecRow row(ExecRow parent, double size, double price, long millis) {
        Trade t = new Trade("E" + size + "/" + millis, 8314, "IBM", "USD", "NYSE", "U1", Trade.BUY, size, price, 0, null,
                7, null, false, new ContractDetails(millis), null);
        return new ExecRow(null, t, parent, false);
    }

    private static List<ExecRow> order(ExecSortedList list) {
        List<ExecRow> out = new ArrayList<ExecRow>();
        for (ExecRow r : list) {
            out.add(r);
        }
        return out;
    }

    @Test
    public void timeSortPutsNewestExecutionsFirstAndChildrenUnderTheirRow() {
        ExecSortedList list = new ExecSortedList();
        // reported out of time order, and more than ten rows so creation numbers change length
        for (int i = 0; i < 12; i++) {
            // Since 5 and 12 share no factor, (i * 5) % 12 visits minutes 0 to 11 once each, out
            // of order: 0, 5, 10, 3, 8, 1 and so on.
            ExecRow r = row(null, 10 + i, 1, T0 + 60000L * ((i * 5) % 12));
            list.add(r);
        }
        ExecRow first = list.get(0);
        // The child is an hour newer than every top row, yet it must sort directly under its
        // parent rather than by its own time.
        ExecRow child = row(first, 1, 1, T0 + 3600000L);
        list.add(child);

        list.sort();

        List<ExecRow> got = order(list);
        for (int i = 0; i + 1 < got.size(); i++) {
            ExecRow a = got.get(i);
            ExecRow b = got.get(i + 1);
            if (b == child) {
                assertSame(first, a);
                continue;
            }
            // Where the child sits between top rows, its parent's time is compared with the next
            // row.
            if (a == child) {
                a = first;
            }
            // Strict, because all top rows have different times.
            assertTrue("row " + i + " older than the next", a.getTrade().getExecTime().getTimeInMillis()
                    > b.getTrade().getExecTime().getTimeInMillis());
        }
    }

    @Test
    public void clickingColumnsShiftsTheSortKeys() {
        ExecSortedList list = new ExecSortedList();
        ExecTableColumnCollection cols = new ExecTableColumnCollection();
        assertEquals("Time", list.getSortDescription(cols));

        // A new column becomes the first key and moves the earlier keys down.
        list.setSortColumn(InputDefaults.QUANTITY);
        assertEquals("Quantity  +  Time", list.getSortDescription(cols));
        assertTrue(list.getSortKey(1).isAscending());
        // Clicking the first key again turns its direction without adding a key.
        list.setSortColumn(InputDefaults.QUANTITY);
        assertFalse(list.getSortKey(1).isAscending());
        assertEquals("Quantity  +  Time", list.getSortDescription(cols));

        list.setSortColumn(InputDefaults.PRICE);
        assertEquals("Price  +  Quantity  +  Time", list.getSortDescription(cols));
        list.setSortColumn(InputDefaults.TIME);
        assertEquals("Time  +  Price  +  Quantity", list.getSortDescription(cols));
        list.setSortColumn(InputDefaults.PRICE);
        // the old third key drops off, and the price key does not stand twice
        assertEquals("Price  +  Time", list.getSortDescription(cols));

        list.resetSortKeys();
        assertEquals("Time", list.getSortDescription(cols));
    }

    @Test
    public void sortGroupsAlternateWhereThePrimaryKeyChanges() {
        ExecSortedList list = new ExecSortedList();
        ExecRow big = row(null, 200, 1, T0);
        ExecRow a = row(null, 100, 3, T0);
        ExecRow small = row(null, 50, 1, T0);
        ExecRow b = row(null, 100, 2, T0);
        list.add(big);
        list.add(a);
        list.add(small);
        list.add(b);
        // Quantity ascending, then price ascending; the third key is unused.
        list.setSortKeys(new ExecSortKey(InputDefaults.QUANTITY, true), new ExecSortKey(InputDefaults.PRICE, true),
                ExecSortKey.NULL);

        list.sort();
        list.updateSortGroups();

        // The two rows of quantity 100 are ordered by price, 2 before 3.
        assertEquals(java.util.Arrays.asList(small, b, a, big), order(list));
        // The sort group switches between 0 and 1 wherever the quantity changes; b and a share 100
        // and so share group 1.
        assertEquals(0, small.getSortGroup());
        assertEquals(1, b.getSortGroup());
        assertEquals(1, a.getSortGroup());
        assertEquals(0, big.getSortGroup());
    }
}
