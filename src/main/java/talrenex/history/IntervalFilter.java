package talrenex.history;

import java.text.SimpleDateFormat;

import jutils.ContractDetails;

/**
 * Decides which trading day a time of the order history falls on.
 */
public class IntervalFilter {

    /** Whether the time lies on the interval's day (yyyyMMdd in the default time zone). */
    public boolean includes(HistoricalInterval interval, ContractDetails time) {
        // A missing interval or time matches no day.
        if (interval == null || time == null) {
            return false;
        }
        // A new format on every call, since SimpleDateFormat is not thread-safe. The interval's
        // date text must equal the eight digits exactly.
        return interval.getDate().equals(new SimpleDateFormat("yyyyMMdd").format(time.getTime()));
    }
}
