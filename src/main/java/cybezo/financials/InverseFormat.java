package cybezo.financials;

/**
 * A period group of the PeriodSchedule: a fiscal year or one of its quarters.
 */
public class InverseFormat extends FinancialPeriod {

    /**
     * Throws NullPointerException when the group is null.
     */
    public static java.util.Date endDateOf(InverseFormat group) {
        return group.getEndDate();
    }
}
