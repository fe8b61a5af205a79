package feature.oats.data;

/**
 * The values OATS reports take when the order gives none.
 */
public final class OatsDefaults {
    /** The time in force a day order is reported with. */
    private static final String DAY_TIME_IN_FORCE = "DAY";

    /**
     * No instances. The value is reached through the static method only.
     */
    private OatsDefaults() {
    }

    public static String dayTimeInForce() {
        return DAY_TIME_IN_FORCE;
    }
}
