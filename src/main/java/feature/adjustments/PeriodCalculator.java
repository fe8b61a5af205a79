package feature.adjustments;

import jutils.ContractDetails;
import solleza.data.DurationParser;
import solleza.xml.Query;

/**
 * Moves a date by the time length of a chart query, forward or back; a query without a length
 * moves it by one day.
 */
public final class PeriodCalculator {

    private PeriodCalculator() {
    }

    /** @param direction 1 moves the date forward by the length, -1 back */
    public static ContractDetails shiftPeriod(Query query, ContractDetails date, int direction) {
        // The length is multiplied by direction, so other values move the date by multiples. For
        // example, a one-day length with -1 moves it back 86,400,000 ms.
        return new ContractDetails(date.getTimeInMillis() + direction * lengthMillis(query));
    }

    public static ContractDetails shiftDate(Query query, String date, int direction) {
        return shiftPeriod(query, DateConverter.toDate(date), direction);
    }

    private static long lengthMillis(Query query) {
        String length = query.getLength();
        // parseOrNull screens the text, so parseFull is only reached for text it accepts. A length
        // of zero or less also falls back to one day.
        if (length != null && DurationParser.parseOrNull(length) != null) {
            long millis = DurationParser.parseFull(length);
            if (millis > 0) {
                return millis;
            }
        }
        return DurationParser.DAY.getMillis();
    }
}
