package trader.alert.data;

/**
 * A condition on a whole number percentage, such as the margin cushion.
 */
public class IntegerCondition extends BasicAlertCondition {

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 100;

    /**
     * Both bounds are inclusive: 0 and 100 pass, while -1 and 101 don't.
     */
    public static boolean isValidValue(int value) {
        return value >= MIN_VALUE && value <= MAX_VALUE;
    }
}
