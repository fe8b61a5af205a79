package feature.calendars.content.data;

/**
 * What the details of a calendar event describe; NONE marks an event without details to show.
 */
public enum DetailsType {
    NONE,
    EARNINGS,
    ECONOMICS,
    EVENT,
    DIVIDEND,
    /**
     * Offering details travel as IpoInfo in CalendarDetails.
     */
    IPO
}
