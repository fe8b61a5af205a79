package feature.calendars.ui;

/** The state of a calendar's three filter boxes. */
public class FilterState {
    private final boolean first;
    private final boolean second;
    private final boolean third;

    /**
     * In box order: portfolio, monitor, all events.
     */
    public FilterState(boolean first, boolean second, boolean third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** The portfolio box. */
    public boolean isFirstSelected() {
        return first;
    }

    /** The monitor box. */
    public boolean isSecondSelected() {
        return second;
    }

    /** The all events box. */
    public boolean isThirdSelected() {
        return third;
    }
}
