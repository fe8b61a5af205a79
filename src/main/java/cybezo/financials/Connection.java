package cybezo.financials;

import java.util.Iterator;
import java.util.List;

/**
 * Connects the entries of the periods of a CompanyFinancials with each other once all of them
 * are read.
 */
final class Connection {

    private Connection() {
    }

    /**
     * Links each entry to the entry of the same type one fiscal year earlier, the base of its
     * change percent.
     */
    static void prepare(CompanyFinancials financials) {
        CompanyFinancialsPeriodType[] types = CompanyFinancialsPeriodType.values();
        for (int t = 0; t < types.length; t++) {
            // Periods are linked only within one period type, so a quarter never links to a year.
            List periods = financials.getDistinctPeriods(types[t]);
            for (Iterator i = periods.iterator(); i.hasNext(); ) {
                BulkQuery period = (BulkQuery) i.next();
                // A period with no period a year earlier is given no links.
                BulkQuery previous = findPrevious(periods, period);
                if (previous == null) {
                    continue;
                }
                CompanyFinancialsEntryType[] entryTypes = CompanyFinancialsEntryType.values();
                for (int e = 0; e < entryTypes.length; e++) {
                    FinancialEntry entry = financials.getEntry(period, entryTypes[e]);
                    FinancialEntry base = financials.getEntry(previous, entryTypes[e]);
                    // Both entries must be present; a missing base leaves the entry unlinked.
                    if (FinancialEntry.isPresent(entry) && FinancialEntry.isPresent(base)) {
                        // setNext stores the entry of one fiscal year earlier.
                        entry.setNext(base);
                    }
                }
            }
        }
    }

    /** Marks the periods that hold at least one entry as complete. */
    static void complete(CompanyFinancials financials) {
        CompanyFinancialsEntryType[] entryTypes = CompanyFinancialsEntryType.values();
        for (Iterator i = financials.getPeriods().iterator(); i.hasNext(); ) {
            BulkQuery period = (BulkQuery) i.next();
            boolean complete = false;
            // Stops at the first present entry; a period with none is set incomplete, which clears
            // any earlier flag.
            for (int e = 0; e < entryTypes.length && !complete; e++) {
                complete = FinancialEntry.isPresent(financials.getEntry(period, entryTypes[e]));
            }
            period.setComplete(complete);
        }
    }

    private static BulkQuery findPrevious(List periods, BulkQuery period) {
        for (Iterator i = periods.iterator(); i.hasNext(); ) {
            BulkQuery p = (BulkQuery) i.next();
            // Same quarter one year back; annual periods have quarter 4, so years match only
            // years. The first match in list order wins.
            if (p.getYear() == period.getYear() - 1 && p.getQuarter() == period.getQuarter()) {
                return p;
            }
        }
        return null;
    }
}
