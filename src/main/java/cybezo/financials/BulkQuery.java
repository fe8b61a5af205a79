package cybezo.financials;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A reported period of the company financials.
 */
public class BulkQuery extends FinancialPeriod {

    /**
     * A shared instance that stands for no period; isNull treats it like null by identity.
     */
    public static final BulkQuery NULL = new BulkQuery();

    public static boolean isNull(BulkQuery period) {
        return period == null || period == NULL;
    }

    /**
     * The periods of the last maxPeriods / quartersPerYear fiscal years, sorted.
     */
    /**
     * The period the consensus estimates are for: the first period, in list order, that has no
     * actual figures yet; NULL when every period is actual.
     */
    public static BulkQuery findPeriod(List periods, feature.company.fundamentals.data.consensus.ConsensusData consensus) {
        // Iterates under the list's lock; every element must be a BulkQuery.
        synchronized (periods) {
            for (Object o : periods) {
                BulkQuery period = (BulkQuery) o;
                if (!period.isActual()) {
                    return period;
                }
            }
        }
        return NULL;
    }

    public static Collection trimPeriods(List periods, int maxPeriods, int quartersPerYear) {
        List sorted = new ArrayList(periods);
        // Periods sort by year, then quarter, then end date.
        Collections.sort(sorted);
        if (sorted.isEmpty()) {
            return sorted;
        }
        // Keeps whole fiscal years counted back from the latest. Example: latest year 10,
        // maxPeriods 8, quartersPerYear 4 gives first year 9. Integer division drops a partial
        // year, and quartersPerYear must not be zero.
        int firstYear = ((BulkQuery) sorted.get(sorted.size() - 1)).getYear() - maxPeriods / quartersPerYear + 1;
        List result = new ArrayList();
        for (Object o : sorted) {
            if (((BulkQuery) o).getYear() >= firstYear) {
                result.add(o);
            }
        }
        return result;
    }
}
