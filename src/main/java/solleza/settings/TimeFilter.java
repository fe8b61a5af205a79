package solleza.settings;

/**
 * A test on time period data, used to pick items out of a TimePeriodDataArray.
 */
public interface TimeFilter {

    boolean isAtOrAfter(TimePeriodData atom);

    /**
     * By default, matching is the at-or-after test; implementations override it for other tests.
     */
    default boolean matches(TimePeriodData atom) {
        return isAtOrAfter(atom);
    }
}
