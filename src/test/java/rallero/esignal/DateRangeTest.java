package rallero.esignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DateRangeTest {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static DateRange days(int from, int to) {
        return new DateRange(from * DAY, to * DAY);
    }

    @Test
    public void rangesOverlapMergeAndIntersect() {
        assertTrue(days(1, 10).overlaps(days(3, 4)));
        assertTrue(days(3, 4).overlaps(days(1, 10)));
        // Ranges that share an end day overlap; ranges on adjacent days (5 and 6) do not.
        assertTrue(days(1, 5).overlaps(days(5, 9)));
        assertFalse(days(1, 5).overlaps(days(6, 9)));
        assertEquals(days(1, 9), days(5, 9).union(days(1, 6)));
        assertEquals(days(5, 6), days(5, 9).intersect(days(1, 6)));
        assertNull(days(1, 2).intersect(days(4, 5)));
    }

    @Test
    public void aThursdayToMondayGapIsNearButALongerOneIsNot() {
        // A gap from day 4 to day 7, like Thursday to Monday, is near. Day 4 to day 8 is not.
        assertTrue(days(1, 4).isNear(days(7, 9)));
        assertTrue(days(7, 9).isNear(days(1, 4)));
        assertFalse(days(1, 4).isNear(days(8, 9)));
    }

    @Test
    public void subtractingLeavesWholeDaysOnEitherSide() {
        // The removed days go whole, so days 4 to 6 taken from 1 to 10 leave 1 to 3 and 7 to 10.
        Collection<?> left = days(1, 10).subtract(days(4, 6));
        Set<DateRange> expected = new HashSet<DateRange>();
        expected.add(days(1, 3));
        expected.add(days(7, 10));
        assertEquals(expected, new HashSet<Object>(left));
        // Full coverage leaves an empty collection, while no overlap at all gives null.
        assertTrue(days(3, 4).subtract(days(1, 10)).isEmpty());
        assertNull(days(1, 2).subtract(days(5, 6)));
        // Orders by start, then by end.
        assertTrue(DateRange.COMPARATOR.compare(days(1, 5), days(1, 6)) < 0);
        assertTrue(DateRange.COMPARATOR.compare(days(2, 3), days(1, 6)) > 0);
    }
}
