package trader.alert.data;

/**
 * A condition that is met at a given date and time.
 */
public class DateCondition extends TextCondition {
}
