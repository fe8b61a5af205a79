package feature.calendars.ui;

import java.util.Date;

import feature.calendars.content.data.DateTimeType;

import jclient.Contract2;

/**
 * A corporate or economic event without values, such as a conference or a holiday.
 */
public class EventEntry extends CalendarEntry {
    private final String alertKey;

    public EventEntry(Contract2 contract, Date eventDate, DateTimeType eventTimeType, String eventName,
            String alertKey) {
        super(contract, eventDate, eventTimeType);
        // The key an alert on the event is kept under.
        this.alertKey = alertKey;
        // The name is kept by the superclass.
        setEventName(eventName);
    }

    /**
     * True only for this kind; earnings and economics entries answer false.
     */
    public boolean isEvent() {
        return true;
    }

    public Date getEventDate() {
        return getStartDate();
    }

    public DateTimeType getEventTimeType() {
        return getStartTimeType();
    }

    /** The key an alert on the event is kept under. */
    public String getAlertKey() {
        return alertKey;
    }
}
