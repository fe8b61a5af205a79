package feature.lh;

/**
 * Told when a trading schedule that was asked for has arrived, or cannot be had.
 */
public interface ScheduleListener {

    /** A listener for requests whose answer is only read later from the registry. */
    ScheduleListener NONE = new ScheduleListener() {
        // Ignores both the schedule and the failure; a schedule that arrives is still kept in the
        // registry.
        public void onSchedule(TradingSchedule schedule) {
        }

        public void onFailure() {
        }
    };

    void onSchedule(TradingSchedule schedule);

    void onFailure();
}
