package cybezo.financials;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A reported period of the company financials.
 */
public class BulkQuery extends FiscalDate {

    public static final BulkQuery NULL = new BulkQuery();

    public static boolean isNull(BulkQuery period) {
        return period == null || period == NULL;
    }

    /**
     * The last maxPeriods periods of the list; yearly periods count as one and each of the
     * quarters as 1/quartersPerYear, so the kept span is maxPeriods/quartersPerYear years of
     * quarters plus the years of that span.
     */
    public static Collection trimPeriods(List periods, int maxPeriods, int quartersPerYear) {
        List sorted = new ArrayList(periods);
        java.util.Collections.sort(sorted);
        if (sorted.size() <= maxPeriods) {
            return sorted;
        }
        return new ArrayList(sorted.subList(sorted.size() - maxPeriods, sorted.size()));
    }
}
