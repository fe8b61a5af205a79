package feature.calendars;

import veldaren.wintab.WintabColorSchemaStyle;

/**
 * The window content of the double calendar: today's calendar, with yesterday's kept beside it.
 */
public class ParentContext extends CalendarContext {
    private final DoubleStreetCalendarContent content;

    public ParentContext(DoubleStreetCalendarContent content, WintabColorSchemaStyle scope) {
        // The base context shows only today's calendar; yesterday's stays reachable through the
        // double content.
        super(content.getTodayCalendarContent(), scope);
        this.content = content;
    }

    /** The stored content of both calendars. */
    public DoubleStreetCalendarContent getDoubleContent() {
        return content;
    }
}
