package feature.company.fundamentals.data;

import java.util.ArrayList;

/**
 * The fiscal periods of a report, annual or interim, in report order.
 */
public class PeriodList extends ArrayList<FiscalPeriod> {
    /**
     * Adds nothing to the list but its type name.
     */
    private static final long serialVersionUID = 1L;
}
