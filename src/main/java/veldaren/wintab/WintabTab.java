package veldaren.wintab;

/**
 * A page of a window tab that a composite page may show beside another, such as one of the two
 * calendars of a dual calendar.
 */
public interface WintabTab {
}
