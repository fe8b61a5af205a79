package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jclient.ColumnRow;
import jclient.Order;
import jfix.TrailingKey;
import norrivio.Attributes;

import org.junit.Test;

public class TrailingKeyComparatorTest {

    /**
     * An order whose attributes carry this key; a null key stands for an unacknowledged order.
     */
    private static ColumnRow row(TrailingKey key) {
        Order order = new Order();
        order.setAttributes(new Attributes());
        order.getAttributes().setTrailingKey(key);
        ColumnRow row = new ColumnRow() { };
        row.setOrder(order);
        return row;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void ordersSortInTheOrderTheirAcknowledgementsCameAndUnacknowledgedOnesLast() {
        Comparator comparator = new TrailingKeyColumn().getComparator((jcolumn.sort.SortSpec) null);
        ColumnRow first = row(new TrailingKey(1));
        ColumnRow second = row(new TrailingKey(2));
        ColumnRow none = row(null);
        ColumnRow alsoNone = row(null);

        assertTrue(comparator.compare(first, second) < 0);
        // Acknowledged orders sort before unacknowledged ones.
        assertTrue(comparator.compare(second, none) < 0);
        assertTrue(comparator.compare(none, first) > 0);
        // two unacknowledged orders are even, whichever way round they are compared
        assertEquals(0, comparator.compare(none, alsoNone));
        assertEquals(0, comparator.compare(alsoNone, none));

        List<ColumnRow> rows = new ArrayList<ColumnRow>();
        // Every third of 40 rows (i = 0, 3, …, 39) gets key 100 - i, so 14 keyed rows with ids 100
        // down to 61; the rest have none. That is enough rows for the library sort to merge runs,
        // where an inconsistent comparator can make it throw.
        for (int i = 0; i < 40; i++) {
            rows.add(i % 3 == 0 ? row(new TrailingKey(100 - i)) : row(null));
        }
        Collections.sort(rows, comparator);
        // Id 61, from i = 39, is the smallest and sorts first.
        assertEquals(61, TrailingKeyColumn.getTrailingKey(rows.get(0)).getId());
        assertEquals(null, TrailingKeyColumn.getTrailingKey(rows.get(39)));
    }
}
