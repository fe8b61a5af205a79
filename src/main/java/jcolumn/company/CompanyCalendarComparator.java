package jcolumn.company;

import java.util.Comparator;

import jclient.ColumnRow;

/**
 * Orders rows by the event time their calendar column gives; rows without an event
 * (Long.MIN_VALUE) go last.
 */
class CompanyCalendarComparator implements Comparator {
    private final CompanyCalendarColumn column;

    CompanyCalendarComparator(CompanyCalendarColumn column) {
        this.column = column;
    }

    @Override
    public int compare(Object a, Object b) {
        long ta = column.getEventTime((ColumnRow) a);
        long tb = column.getEventTime((ColumnRow) b);
        // Equal times, including two rows without events, compare as equal.
        if (ta == tb) {
            return 0;
        }
        if (ta == Long.MIN_VALUE) {
            return 1;
        }
        if (tb == Long.MIN_VALUE) {
            return -1;
        }
        // Compared rather than subtracted, so large times cannot overflow.
        return ta < tb ? -1 : 1;
    }
}
