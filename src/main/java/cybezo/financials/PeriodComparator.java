package cybezo.financials;

import java.util.Comparator;

/**
 * Orders the period groups of a schedule by start date, the longer (yearly) group first on a tie.
 */
class PeriodComparator implements Comparator {

    PeriodComparator(PeriodSchedule schedule) {
    }

    /**
     * Throws ClassCastException for anything that is not a FiscalDate.
     */
    public int compare(Object o1, Object o2) {
        FiscalDate p1 = (FiscalDate) o1;
        FiscalDate p2 = (FiscalDate) o2;
        int c = p1.getStartDate().compareTo(p2.getStartDate());
        // On a tie of start dates the later end comes first, e.g. a year before its first quarter.
        return c != 0 ? c : p2.getEndDate().compareTo(p1.getEndDate());
    }
}
