package feature.calendars.content;

/**
 * One street-events calendar to load: its event id (the index the news keys give it), region,
 * type, optional symbol and the day asked for (today unless set).
 */
public class InverseFormat extends AlertData implements EntryKey {
    private final int id;
    private final CalendarRegion region;
    private final CalendarType type;
    private final String symbol;
    private CalendarPeriod date = CalendarPeriod.TODAY;

    public InverseFormat(int id, CalendarRegion region, CalendarType type, String symbol) {
        // The alert item takes the type's text, empty for a null type, and the id as text; id 42
        // gives "42".
        super(null, null, type == null ? "" : type.toString(), String.valueOf(id));
        this.id = id;
        this.region = region;
        this.type = type;
        this.symbol = symbol;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getIndex() {
        return id;
    }

    public CalendarRegion getRegion() {
        return region;
    }

    public CalendarType getType() {
        return type;
    }

    public String getSymbol() {
        return symbol;
    }

    @Override
    public CalendarPeriod getDate() {
        return date;
    }

    public void setDate(CalendarPeriod date) {
        // A null date falls back to today, so date is never null and equals and hashCode need no
        // check.
        this.date = date == null ? CalendarPeriod.TODAY : date;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InverseFormat)) {
            return false;
        }
        InverseFormat other = (InverseFormat) o;
        // Only id and day count; two requests differing only in region, type or symbol are equal.
        return id == other.id && date.equals(other.date);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal requests hash alike.
        return id * 31 + date.hashCode();
    }

    @Override
    public String toString() {
        return "InverseFormat[id=" + id + ", " + region + ", " + type + (symbol != null ? ", " + symbol : "") + ", "
                + date + "]";
    }
}
