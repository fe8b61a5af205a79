package feature.calendars.ui;

/**
 * An entry whose start time is exact, so the date columns show its time and not only its day.
 */
public interface DebuggableComponent {
}
