package feature.calendars;

import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;

import java.util.Objects;

/** Where a street calendar stands: which calendar, for which period and region. */
public class NavContext {

	private final CalendarType type;
	private final CalendarPeriod period;
	private final CalendarRegion region;

	public NavContext(CalendarType type, CalendarPeriod period, CalendarRegion region) {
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

	/**
	 * Through Objects.equals, a null field equals only a null argument.
	 */
	public boolean matches(CalendarType type, CalendarPeriod period, CalendarRegion region) {
		return Objects.equals(this.type, type) && Objects.equals(this.period, period)
				&& Objects.equals(this.region, region);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof NavContext)) {
			return false;
		}
		NavContext that = (NavContext) o;
		// Equal exactly when type, period and region all match.
		return matches(that.type, that.period, that.region);
	}

	@Override
	public int hashCode() {
		// Hashes the same three fields that equals compares, so equal contexts hash alike.
		return Objects.hash(type, period, region);
	}

	@Override
	public String toString() {
		return "NavContext [" + type + ", " + period + ", " + region + "]";
	}
}
