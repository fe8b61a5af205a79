package feature.calendars.content.data;

import java.util.Date;

/**
 * A date of a calendar event, with how much of it is known.
 */
public class DateInfo {
    private final Date date;
    private final DateTimeType timeType;

    /**
     * Both are kept as given; the Date is held by reference, so changing it later changes this.
     */
    public DateInfo(Date date, DateTimeType timeType) {
        this.date = date;
        this.timeType = timeType;
    }

    public Date getDate() {
        return date;
    }

    public DateTimeType getTimeType() {
        return timeType;
    }

    /** As the start of an event's period: the date. */
    public Date getStart() {
        return getDate();
    }

    /** As the end of an event's period: how much of the date is known. */
    public DateTimeType getEnd() {
        return getTimeType();
    }
}
