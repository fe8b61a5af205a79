package talrenex.history;

/**
 * The history of one selected day of the week: that day's date within the last seven days.
 */
public class DayFilter {
    private final HistoricalInterval day;

    public DayFilter(HistoricalInterval day) {
        this.day = day;
    }

    public HistoricalInterval getDay() {
        return day;
    }
}
