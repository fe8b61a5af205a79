package feature.calendars.content;

import java.util.Objects;

/** What one calendar content shows: its type, period and region. */
public class CalendarKey {
    private final CalendarType type;
    private final CalendarPeriod period;
    private final CalendarRegion region;

    public CalendarKey(CalendarType type, CalendarPeriod period, CalendarRegion region) {
        this.type = type;
        this.period = period;
        this.region = region;
    }

    public CalendarType getType() {
        return type;
    }

    public CalendarPeriod getPeriod() {
        return period;
    }

    public CalendarRegion getRegion() {
        return region;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarKey)) {
            return false;
        }
        CalendarKey k = (CalendarKey) o;
        // Null parts are allowed and equal each other. The facade's map depends on equals and
        // hashCode agreeing.
        return Objects.equals(type, k.type) && Objects.equals(period, k.period) && Objects.equals(region, k.region);
    }

    @Override
    public int hashCode() {
        // Uses CalendarPeriod's hash, which for a relative period is its offset, not its day.
        return Objects.hash(type, period, region);
    }

    @Override
    public String toString() {
        return type + "/" + period + "/" + region;
    }
}
