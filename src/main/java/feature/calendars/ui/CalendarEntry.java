package feature.calendars.ui;

import java.awt.Component;
import java.util.Date;

import feature.calendars.content.data.CalendarDetails;
import feature.calendars.content.data.DateTimeType;
import feature.calendars.content.data.DividendEntry;
import feature.calendars.content.data.EventInfo;
import feature.calendars.content.data.ListFactory;

import jclient.Contract2;

/**
 * One row of a calendar table: an event of a contract on a day, with its details. The kinds of
 * calendar (earnings, economics, events, dividends, offerings) add their own values.
 */
public abstract class CalendarEntry {
    private final Contract2 contract;
    private final Date startDate;
    private final DateTimeType startTimeType;
    private CalendarDetails details;
    private DividendEntry dividendEntry;
    private EventInfo eventInfo;
    private ListFactory listFactory;
    private ListFactory sponsor;
    private EntryPeriod period;
    private boolean periodHidden;
    private String unit;
    private String eventId;
    private String eventName;
    private CalendarTable2 table;
    /**
     * One counter for all entries, and atomic, so entries made on different threads still get
     * distinct ids, starting at 1.
     */
    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();
    private final int id = NEXT_ID.incrementAndGet();
    /**
     * Copy-on-write, so a listener can be added while setDetails is notifying without breaking the
     * loop.
     */
    private final java.util.List<java.beans.PropertyChangeListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    protected CalendarEntry(Contract2 contract, Date startDate, DateTimeType startTimeType) {
        this.contract = contract;
        this.startDate = startDate;
        // A null time type becomes DNS, so getStartTimeType and getDateTimeType never return null.
        this.startTimeType = startTimeType != null ? startTimeType : DateTimeType.DNS;
    }

    /** Whether the entry is a corporate event, as the event columns show them. */
    public abstract boolean isEvent();

    public Contract2 getContract() {
        return contract;
    }

    public Date getStartDate() {
        return startDate;
    }

    public DateTimeType getStartTimeType() {
        return startTimeType;
    }

    public CalendarDetails getDetails() {
        return details;
    }

    public void setDetails(CalendarDetails details) {
        // Listeners are called directly, so every set reaches them, even of the same details or of
        // null.
        CalendarDetails old = this.details;
        this.details = details;
        java.beans.PropertyChangeEvent event = new java.beans.PropertyChangeEvent(this, "details", old, details);
        for (java.beans.PropertyChangeListener listener : listeners) {
            listener.propertyChange(event);
        }
    }

    /** The entry's own number, unique in this session. */
    public int getId() {
        return id;
    }

    /** The entry's contract as an instrument. */
    public jclient.Instrument2 getInstrument() {
        // The contract itself; Contract2 is an Instrument2, so no conversion is needed.
        return contract;
    }

    /**
     * Listens to the entry's details; a listener added after they arrived hears of them at once.
     */
    public void addListener(java.beans.PropertyChangeListener listener) {
        listeners.add(listener);
        // A late listener hears the current details with a null old value; one added earlier hears
        // nothing until setDetails runs.
        if (details != null) {
            listener.propertyChange(new java.beans.PropertyChangeEvent(this, "details", null, details));
        }
    }

    /** The dividend the entry lists; null for an entry that is no dividend. */
    public DividendEntry getDividendEntry() {
        return dividendEntry;
    }

    public void setDividendEntry(DividendEntry dividendEntry) {
        this.dividendEntry = dividendEntry;
    }

    /** What the event is; null for an entry that is no corporate event. */
    public EventInfo getEventInfo() {
        return eventInfo;
    }

    public void setEventInfo(EventInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    /** The exchange that lists the offering. */
    public ListFactory getListFactory() {
        return listFactory;
    }

    public void setListFactory(ListFactory listFactory) {
        this.listFactory = listFactory;
    }

    /** The sponsor of the offering. */
    public ListFactory getSponsor() {
        return sponsor;
    }

    public void setSponsor(ListFactory sponsor) {
        this.sponsor = sponsor;
    }

    /** The period the entry reports on. */
    public EntryPeriod getResolveTarget() {
        // Returns what setPeriod stored; null until it is called.
        return period;
    }

    public void setPeriod(EntryPeriod period) {
        this.period = period;
    }

    /** Whether the period column leaves the entry's period out. */
    public boolean isPeriodHidden() {
        return periodHidden;
    }

    public void setPeriodHidden(boolean periodHidden) {
        this.periodHidden = periodHidden;
    }

    /** The unit the entry's values are given in. */
    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** The id the server gives the event, which alerts on it are kept under. */
    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /** The name of the event. */
    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /** When the event takes place: the start of the entry. */
    public Date getEventTime() {
        // Same value as getStartDate and getEventDate.
        return startDate;
    }

    /** When the entry's event takes place. */
    public Date getEventDate() {
        return startDate;
    }

    /** How much of the event's time is known. */
    public DateTimeType getDateTimeType() {
        // Same value as getStartTimeType, so never null.
        return startTimeType;
    }

    /** The contract the entry is about, as the underlying column names it. */
    public String getUnderlyingText() {
        // Empty text, not null, for an entry without a contract.
        return contract == null ? "" : contract.getSymbol();
    }

    /**
     * A click on the entry's underlying in the component; the entry kinds that open something on
     * a click do it here.
     */
    public void onClick(CalendarEntry entry, Component component) {
    }

    /** The table that shows the entry; null while it is in none. */
    public CalendarTable2 getTable() {
        return table;
    }

    /**
     * Package-private: CalendarTable2 sets it when the entry is added as a row.
     */
    void setTable(CalendarTable2 table) {
        this.table = table;
    }
}
