/*
 * Wraps a day key held as an eight-character yyyyMMdd string, on which equality, hashing and
 * ordering all rest. It converts to and from java.util.Date in the default time zone, asks the
 * application's interval filter whether a contract includes the day, and formats the day through
 * WeekdayUtils with a cache kept per time zone.
 */
package talrenex.history;

import java.util.TimeZone;

import jclient.AppContext;

import jutils.ContractDetails;
import jutils.HistoryRequest;
import jutils.StringUtils;

import obtator.jutils.WeekdayUtils;

public final class HistoricalInterval implements Comparable {
    private static final int DATE_LENGTH = 8;
    private final String date;
    private TimeZone timeZone;
    private int timeMillis;

    public String getDate() {
        return this.date;
    }
    
    public HistoricalInterval(final String date) {
        super();
        this.date = date;
        // A wrong length is only logged; the object is still built and used.
        if (date.length() != DATE_LENGTH) {
            StringUtils.logError("Invalid date format:" + date);
        }
    }
    
    /** The trading day of the date, in the default time zone. */
    public HistoricalInterval(final java.util.Date date) {
        this(new java.text.SimpleDateFormat("yyyyMMdd").format(date));
    }

    /** Midnight of the day in the default time zone, or null when the date string is no yyyyMMdd. */
    public java.util.Date toDate() {
        try {
            return new java.text.SimpleDateFormat("yyyyMMdd").parse(this.date);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public boolean isIncludedBy(final ContractDetails contractDetails) {
        return AppContext.getInstance().getHistoryManager().getIntervalFilter().includes(this, contractDetails);
    }
    
    public synchronized String format(final TimeZone timeZone) {
        // The cache is keyed on the zone object by identity, and the method is synchronized
        // because the two fields change together. Before the first parse the cached zone is null,
        // so a null argument skips parsing and formats the value 0.
        if (this.timeZone != timeZone) {
            this.timeMillis = HistoryRequest.parseDate(this.date, timeZone);
            this.timeZone = timeZone;
        }
        return WeekdayUtils.getDayName(this.timeMillis);
    }
    
    @Override
    public int hashCode() {
        return this.date.hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HistoricalInterval)) {
            return false;
        }
        return StringUtils.areEqual(this.date, ((HistoricalInterval)o).date);
    }
    
    @Override
    public String toString() {
        return "HistoricalInterval:" + this.date;
    }
    
    public int compareDate(final HistoricalInterval historicalInterval) {
        if (historicalInterval == null) {
            return 1;
        }
        // Fixed-width yyyyMMdd strings compare in date order, and a null argument sorts before
        // this interval.
        return this.getDate().compareTo(historicalInterval.getDate());
    }
    
    @Override
    public int compareTo(final Object o) {
        return this.compareDate((HistoricalInterval)o);
    }
}
