package solleza.settings;

import solleza.data.DurationParser;
import solleza.xml.Query;

import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jclient.AppContext;

import ji18n.Language;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;
import jutils.StringUtils;

import mivalia.IReadResolvable;

/**
 * A duration given as a count of one time unit
 */
public class TimePeriod implements Comparable, IReadResolvable  {

//<editor-fold defaultstate="collapsed" desc="Creation">
	/**
	 * Get a time period of a certain duration, 
	 * making reasonable adjustments.
	 */
	public static TimePeriod of(int count, DurationParser unit) {
		return create(count, unit, false);
	}
	/**
	 * Get a time period of a certain duration, 
	 * @param allowInexact Keep the given unit even if the grid suggests a coarser one
	 */
	public static TimePeriod create(int count, DurationParser unit, boolean allowInexact) {
		// The product is computed in long because unit.getMillis() is long, so count is widened
		// before multiplying.
		final long millis = count * unit.getMillis();
		TimePeriod max = TimePeriodRegistry.longestPeriod(
				AppContext.isInitialized() && AppContext.getInstance().isExtendedPeriodsEnabled());
		// Anything past the longest allowed preset is clamped to that preset and logged rather
		// than rejected; the limit depends on whether extended periods are enabled in an
		// initialized context.
		if(millis > max.getMillis()) {
			AppLogger.log(DebugArea.CONFIG, Level.WARNING,
					"Time period too long", new Object[]{millis});
			return max;
		}
		// An exact preset match is returned as is, so presets are shared instances and no
		// arbitrary period is created for them.
		TimePeriod ret = TimePeriodRegistry.find(millis);
		if(ret != null)
			return ret;
		// Whole hours or minutes given in smaller units are re-expressed in the larger unit and
		// looked up again, e.g. 7200 seconds becomes 2 hours; 3600 is checked before 60 so hours
		// win over minutes.
		if(unit == DurationParser.SECOND) {
			if(count % 3600 == 0)
				return of(count / 3600, DurationParser.HOUR);
			else if(count % 60 == 0)
				return of(count / 60, DurationParser.MINUTE);
		} else if(unit == DurationParser.MINUTE) {
			if(count % 60 == 0)
				return of(count / 60, DurationParser.HOUR);
		}
		// Settle for a duration not in the presets table
		TimePeriod[] nearby = TimePeriodRegistry.neighbours(millis);
		// Between two preset periods, the grid is bounded by their grids
		TimeInterval prevGrid = nearby[0] == null || nearby[1] == null
				? IntervalPresets.DEFAULT_MIN_GRID
				: nearby[0].getMinGrid();
		TimeInterval nextGrid = nearby[0] == null || nearby[1] == null
				? IntervalPresets.FALLBACK_MAX_GRID
				: nearby[1].getMaxGrid();
		return fromArbitraryTimePeriod(count, unit, millis, allowInexact,
				prevGrid, nextGrid);
	}
	/**
	 * Use only if no preset-table time period matches
	 * @param count Requested count of units
	 * @param unit Requested unit
	 * @param millis Requested time period, equivalent to {@literal count * unit}
	 * @param allowInexact Keep the requested unit
	 * @param minGrid Minimum gridline interval
	 * @param maxGrid Maximum gridline interval
	 */
	private static TimePeriod fromArbitraryTimePeriod(int count, DurationParser unit, long millis, boolean allowInexact,
			TimeInterval minGrid, TimeInterval maxGrid) {
		TimePeriod ret;
		// Find the interval we want to use
		minGrid = IntervalPresets.ceiling(
				Math.max(1000 * TimeMath.round(millis / 1000),
						minGrid.getMillis()));
		if(allowInexact)
			// The requested unit is kept as it is
			;
		else {
			// When the minimum grid is longer than one requested unit, the period is rebuilt in
			// the grid's unit, rounded up, through of(); this recursion ends once the unit no
			// longer changes.
			DurationParser candidateAlignment = TimePeriod.unitFor(unit, minGrid);
			if(candidateAlignment != unit) {
				// Use recursive call with better alignment
				return of(
						(int) candidateAlignment.toCount(candidateAlignment.roundUp(millis)),
						candidateAlignment);
			}
		}
		
		// Keep the largest gridline interval below half of the time period
		{
			long halfMillis = millis / 2;
			// Subtracting one makes this the largest preset strictly shorter than maxGrid.
			TimeInterval candidateMaxMax = IntervalPresets.floor(maxGrid.getMillis() - 1);
			if(candidateMaxMax != null
					&& candidateMaxMax.getMillis() >= halfMillis) {
				// The largest grid is capped at the preset just above half the period, so at least
				// two gridlines fit; e.g. a 10-minute period with a 5-minute preset gives the
				// preset after 5 minutes.
				TimeInterval halfGrid = IntervalPresets.floor(halfMillis);
				// No preset fits below half the period, so maxGrid is left unchanged and only a
				// warning is logged.
				if(halfGrid == null) {
					AppLogger.log(DebugArea.CONFIG, Level.WARNING,
							"Time period too short", new Object[]{millis});
				} else {
					maxGrid = IntervalPresets.ceiling(halfGrid.getMillis() + 1);
				}
			}
			// The period is aligned to its own unit only when the millisecond total is an exact
			// multiple; otherwise a unit is derived from the total.
			DurationParser alignment = unit.fitsExactly(millis)
					? unit
					: DurationParser.forMillis(millis);
			// Arbitrary periods get index -1 and are registered so later lookups of the same
			// duration can find them.
			ret = new TimePeriod(-1, count, unit, alignment, minGrid, maxGrid);
			TimePeriodRegistry.register(ret);
		}
		return ret;
	}
	/**
	 * Keeps the unit if the interval is not longer than one unit,
	 * otherwise uses the unit of the interval.
	 * @param unit Requested unit
	 * @param timeInterval A minimum time interval
	 * @return A preferred unit to use in the TimePeriod
	 */
	static DurationParser unitFor(
			DurationParser unit,
			TimeInterval timeInterval) {
		// Equal lengths keep the requested unit.
		if(timeInterval.getMillis() <= unit.getMillis())
			return unit;
		return timeInterval.getUnit();
	}
	public static boolean isSpecial(TimePeriod p) {
		return p == null
				|| p == EMPTY
				|| p == ENTER_CUSTOM
				|| p == OTHER
				|| p == AUTOMATIC;
	}
//</editor-fold>
	
//<editor-fold defaultstate="collapsed" desc="size">
	/**
	 * Absolute difference in milliseconds to another time period
	 */
	public long distanceTo(TimePeriod tp) {
		return
				Math.abs(
						this.getMillis() - tp.getMillis());
	}
	/**
	 * Number of units
	 */
	private transient int count;
	/**
	 * Unit in which the count is given
	 */
	private transient DurationParser unit;
	/**
	 * Smallest gridline interval
	 */
	private transient TimeInterval minGrid;
	/**
	 * Largest gridline interval
	 */
	private transient TimeInterval maxGrid;
	/**
	 * Unit the time period is aligned to
	 */
	private transient DurationParser alignUnit;
	public static final TimePeriod OTHER = new PlaceholderTimePeriod("Other");
	public static final TimePeriod ENTER_CUSTOM = new PlaceholderTimePeriod("Enter_custom");
	public static final TimePeriod EMPTY = new PlaceholderTimePeriod("");
	public static final TimePeriod AUTOMATIC = new PlaceholderTimePeriod("Automatic");

    /**
	 * @param count Number of units contained
     * @param unit Duration of one unit
     */
    public TimePeriod(int count, DurationParser unit) {
        this(-1, count, unit, unit, IntervalPresets.DEFAULT_MIN_GRID, IntervalPresets.DEFAULT_MAX_GRID);
    }
    /**
     * @param index Index of the time period, -1 if none
     * @param count Number of units contained
     * @param unit Unit of the count
     * @param alignUnit Unit the time period is aligned to
     * @param minGrid Minimum gridline interval
     * @param maxGrid Maximum gridline interval
     */
     TimePeriod(int index,
            int count,
            DurationParser unit,
            DurationParser alignUnit,
            TimeInterval minGrid,
            TimeInterval maxGrid) {
        this.index = index;
        this.count = count;
        this.unit = unit;
        this.alignUnit = alignUnit;
        this.minGrid = minGrid;
        this.maxGrid = maxGrid;
        // The text is cached at construction so readResolve can rebuild the instance from it by
        // parsing.
        m_text = toString();
    }
	/** Count and unit name, separated by a space */
    @Override
    public String toString() {
        String unitName = getCount() == 1
                ? unit.getSingularName()
                : unit.getPluralName()
                ;
        return getCount() + " " + unitName;
    }
	public int getIndex() {
		return index;
	}
    public String format(boolean plural) {
        if(!plural || isSpecial(this))
            return toString();
        String unitName = getCount() == 1
                ? unit.getSingularName(true)
                : unit.getPluralName(true);
        return getCount() + " " + unitName;
    }
//</editor-fold>
	
	/**
	 * Smallest gridline interval
	 */
	public TimeInterval getMinGrid() {
		return minGrid;
	}
	/**
	 * Largest gridline interval
	 */
	public TimeInterval getMaxGrid() {
		return maxGrid;
	}
	/**
	 * Unit the time period is aligned to
	 */
	public DurationParser getAlignUnit() {
		return alignUnit;
	}
	/**
	 * Raw unit, before any adjustments
	 */
	public DurationParser getUnit() {
		return unit;
	}
	public int getCount() {
		return count;
	}
	public static TimePeriod parse(String text) {
		if(StringUtils.isEmpty(text))
			return null;
		int count = 0;
		DurationParser unit = null;
		// Whitespace is removed first, so "5 min" and "5min" parse the same; the first run of
		// digits not starting with 0 is the count.
		text = text.replaceAll("\\s+", "");
		Matcher m = NUMBER_PATTERN.matcher(text);
		if(m.find()) {
			count = Integer.parseInt(m.group());
			text = m.replaceFirst("");
		}
		m = SUFFIX_PATTERN.matcher(text);
		if(m.find())
			text = m.replaceFirst("$1");
		boolean noDurationFound = false;
		for(DurationParser u : DurationParser.VALUES) {
			if(u.getName().startsWith(text)
					|| u.getPluralName(true).startsWith(text)) {
				// A second unit matching the same prefix makes the text ambiguous, and null is
				// returned.
				if(noDurationFound) {
					// More than one matched duration
					// => Ambiguous time duration string
					unit = null;
					break;
				}
				unit = u;
				noDurationFound = true;
			}
		}
		// A missing or zero count, or no unique unit, yields null.
		return count <= 0 || unit == null
				? null
				: TimePeriod.of(count, unit);
	}
	private String m_text;
	public long getMillis() {
		return getCount() * getUnit().getMillis();
	}

	/** The length of the period in millis, as DurationParser gives a unit's. */
	public long getLength() {
		return getMillis();
	}

	/** Same as getMillis. */
	public long getDurationMs() {
		return getMillis();
	}
	/**
	 * Approximate trading-time milliseconds,
	 * counting 7-hour days and 5-day weeks
	 */
	public long getApproxMillis() {
		long ms = getMillis();
		if(unit == DurationParser.DAY)
			return getCount() * 25200000L;
		if(unit == DurationParser.WEEK)
			return getCount() * 126000000L;
		if(unit == DurationParser.MONTH)
			return getCount() * 4 * 126000000L;
		if(unit == DurationParser.YEAR)
			return getCount() * 52 * 126000000L;
		return ms;
	}
	private static final Pattern NUMBER_PATTERN = Pattern.compile("[1-9][0-9]*");
	private static final Pattern SUFFIX_PATTERN = Pattern.compile("([^ ]+)s$");
    public void writeTo(long millisBackFromCur, Query data) {
        data.setTimeLength(formatAt(millisBackFromCur));
    }

	/**
	 * Next wider preset time period
	 */
	public TimePeriod widen() {
		if(getMillis() < TimePeriodRegistry.SHORTEST.getMillis())
			return TimePeriodRegistry.SHORT;
		if(getMillis() < TimePeriodRegistry.SHORT.getMillis())
			return TimePeriodRegistry.SHORT_MEDIUM;
		if(getMillis() <= TimePeriodRegistry.SHORT_MEDIUM.getMillis())
			return TimePeriodRegistry.MEDIUM;
		if(getMillis() <= TimePeriodRegistry.MEDIUM_LONG.getMillis())
			return TimePeriodRegistry.LONG;
		return TimePeriodRegistry.VERY_LONG;
	}

	/**
	 Next smaller preset time period
	 */
	public TimePeriod narrow() {
		if(getMillis() <= TimePeriodRegistry.MEDIUM.getMillis())
			return TimePeriodRegistry.SHORT;
		if(getMillis() <= TimePeriodRegistry.LONG.getMillis())
			return TimePeriodRegistry.MEDIUM;
		if(getMillis() < TimePeriodRegistry.EXTRA_LONG.getMillis())
			return TimePeriodRegistry.MEDIUM_LONG;
		return TimePeriodRegistry.LONG;
	}

	public TimePeriod rescale(DurationParser newUnit) {
		DurationParser oldUnit = getAlignUnit();
		// Only rescaling to a smaller unit changes anything; the factors convert trading spans to
		// calendar spans, e.g. a week times 7/5, with month and year first padded by one week or
		// month.
		if(oldUnit.compareSize(newUnit) > 0) {
			long count = getMillis();
			if(oldUnit == DurationParser.DAY)
				return oldUnit.toPeriod(
						(long)Math.ceil(count * 24L / 6.5));
			if(oldUnit == DurationParser.WEEK)
				return oldUnit.toPeriod(
						(long)Math.ceil(count * 7L / 5.0));
			if(oldUnit == DurationParser.MONTH) {
				count += DurationParser.WEEK.getMillis();
				return oldUnit.toPeriod(
						(long)Math.ceil(count * 31L / 20.0));
			}
			if(oldUnit == DurationParser.YEAR) {
				count += DurationParser.MONTH.getMillis();
				return oldUnit.toPeriod(
						(long)Math.ceil(count * 365L / 250.0));
			}
		}
		return this;
	}

	//<editor-fold defaultstate="collapsed" desc="Readable->extends">
	private transient int index;
	private TimePeriod() {}
	private String formatAt(long pos) {
		DurationParser dp = getAlignUnit();
		pos += getMillis();
		return dp.format(pos);
	}
    public int compare(TimePeriod other) {
		boolean otherSpecial = isSpecial(other);
		boolean thisSpecial = isSpecial(this);
		
		if (otherSpecial && thisSpecial)
			return 0;
		if (otherSpecial)
			return 1;
		if (thisSpecial)
			return -1;
        // Specials sort before every real period; real ones order by length, then the shorter unit
        // ranks higher.
        if (other.getMillis() != getMillis())
            return getMillis() < other.getMillis()
                    ? -1 : 1;
        if (other.getUnit().getMillis() != getUnit().getMillis())
            return other.getUnit().getMillis() < getUnit().getMillis()
                    ? -1 : 1;
        return 0;
    }

	@Override
	public int hashCode() {
		// Hashing on the count alone keeps equal periods together, as equality compares length and
		// unit size.
		return getCount();
	}

	@Override
	public boolean equals(Object obj) {
		if(obj == this)
			return true;
		if(obj == null)
			return false;
		if(!(obj instanceof TimePeriod))
			return false;
		return compare((TimePeriod) obj)==0;
	}

	public TimePeriod resolveFromText() {
		return parse(m_text);
	}
	@Override
    public int compareTo(Object o) {
        return compare((TimePeriod) o);
    }
    @Override
    public Object readResolve() { 
        return resolveFromText(); 
    }
	//</editor-fold>

	/**
	 * A placeholder for values that are not time periods
	 */
	static class PlaceholderTimePeriod extends TimePeriod {
		private final String m_tag;
		public PlaceholderTimePeriod(String nonNamedTag) {
			super();
			m_tag = nonNamedTag;
		}
		@Override
		public String toString() {
			return StringUtils.isNotEmpty(m_tag)
					? Language.translate(m_tag)
					:"";
		}
		/**
		 * Placeholders are equal only to themselves
		 */
		@Override
		public boolean equals(Object obj) {
			// Placeholders report zero milliseconds, so this identity check keeps two different
			// placeholders from comparing equal.
			return obj == this;
		}
		@Override
		public long getMillis() {
			return 0;
		}
		@Override
		public int compareTo(Object o) {
			return super.compare((TimePeriod) o);
		}
		@Override
		public Object readResolve() {
			for(TimePeriod p : new TimePeriod[]{OTHER, ENTER_CUSTOM, EMPTY, AUTOMATIC})
				if(((PlaceholderTimePeriod) p).m_tag.equals(m_tag))
					return p;
			return super.resolveFromText();
		}
	}

}
