package talrenex.history;

/**
 * The application's order history: the filter that places history times in their trading days.
 */
public class HistoryManager {

    private final IntervalFilter intervalFilter = new IntervalFilter();

    public IntervalFilter getIntervalFilter() {
        return intervalFilter;
    }
}
