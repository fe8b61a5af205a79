package veldaren.dayofweek;

/**
 * A filter that follows the selected days of the week.
 */
public interface DayOfWeekListener extends SelectionListener {
}
