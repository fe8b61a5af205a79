package feature.company.events.data;

import jclient.Contract2;

/**
 * A corporate event of a company, such as an earnings release or a dividend, on a date that may
 * not be confirmed yet.
 */
public class CompanyEvent {

    /** When the event is; an unconfirmed date is only expected. */
    public static class EventDate {
        /**
         * Milliseconds since the epoch; the filter compares them with System.currentTimeMillis.
         */
        private final long timeInMillis;
        /**
         * The filter counts an unconfirmed event as coming, whatever its time.
         */
        private final boolean unconfirmed;

        public EventDate(long timeInMillis, boolean unconfirmed) {
            this.timeInMillis = timeInMillis;
            this.unconfirmed = unconfirmed;
        }

        public long getTimeInMillis() {
            return timeInMillis;
        }

        public boolean isUnconfirmed() {
            return unconfirmed;
        }
    }

    /**
     * May be null; the table then shows an empty symbol.
     */
    private final Contract2 company;
    private final EventDate date;
    private final String title;
    /**
     * Matched exactly against a filter key, and shown in parentheses in the details when not null.
     */
    private final String type;

    public CompanyEvent(Contract2 company, EventDate date, String title, String type) {
        this.company = company;
        this.date = date;
        this.title = title;
        this.type = type;
    }

    /** The company's contract. */
    public Contract2 getCompany() {
        return company;
    }

    public EventDate getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
