package obtator.jutils;

/**
 * Told when the calendars change (e.g. reloaded overnight).
 */
public interface CalendarListener extends TimeChangeListener {
}
