package solleza.settings;

import solleza.data.HighLowDataSeries;
import solleza.HmdsDataMgr;
import solleza.SelectableField;
import solleza.xml.Query;

import jclient.Instrument2;

import ji18n.Language;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;

/**
 * Base for a series' time settings. Subclasses supply naming, formatting, queries and updaters,
 * and the concrete methods are defaults for them to override.
 */
abstract public class TimeSettings implements solleza.misc.Switchable, solleza.freechartbridge.ChartSource {
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * False until setEnabled is called, since the constructor leaves it unset.
	 */
	private boolean enabled;

	/** Guard flag read and restored by the series types. */
	public static int flowState;
	
	/**
	 * Package-private, so only classes in solleza.settings can subclass this.
	 */
	TimeSettings() {
	}

	public String getDescription() {
		return getName();
	}

	 abstract public int getId();

	 abstract public String formatValue(String str);

	 abstract public String formatLabel(String str);

	/** The same as formatLabel: the text labelled with this kind of data. */
	public String format(String str) {
		return formatLabel(str);
	}

	 abstract public void prepareQuery(Query query, TwsGraphSettings settings);

	 @Override
	 abstract public String toString();

	 abstract public String getName();

	 abstract public boolean isAvailable();
	
	 abstract public solleza.update.SeriesUpdater createUpdater(final SelectableField highLow, final Instrument2 instrument, HighLowDataSeries src, boolean all,
			 solleza.freechartbridge.ChartSeries set, long min);

	 abstract public solleza.update.MultiSeriesUpdater createMultiUpdater(final SelectableField highLow, final Instrument2 instrument, solleza.freechartbridge.ChartSeries[] edges, boolean template,
			 solleza.freechartbridge.ChartSeries extra);
	
	 public boolean isOverlay() {
		return false;
	}

	 public boolean isAreaFill() {
		return false;
	}

	 public boolean isInverted() {
		return false;
	}

	// combines "isOverlay", "isAreaFill" and "isInverted"
	public final boolean hasAnyFlag() {
		// Final, so it always follows the three overridable flags; override those instead.
		return isOverlay() || isAreaFill() || isInverted();
	}

	public boolean isStacked() {
		return false;
	}

	public boolean isCumulative() {
		return false;
	}
	
	public boolean isPercent() {
		return false;
	}


	// whether the graph key is visible.
	public boolean isVisible() {
		return true;
	}
	
	public boolean isLogScale() {
		return false;
	}
	public boolean isHidden() {
		return false;
	}

	
	public boolean isSelectable() {
		return true;
	}

	// a user-visible subtitle for the series, rendered underneath the title.
	public String getSubtitle() {
		return null;
	}
	
	public TimePeriod getDefaultPeriod() {
		return TimePeriodRegistry.PERIOD_ID_0;
	}

	/** The periods these settings leave out; none unless a subclass says so. */
	public java.util.List getRegistry() {
		return java.util.Collections.EMPTY_LIST;
	}

	/** The periods these settings offer under the registry key. */
	public java.util.List getRegistryFor(Object key) {
		return TimePeriodRegistry.forKey(key);
	}

	/**
	 * Mirrors TimePeriodRegistry.getLastPeriod: the last short period in min-query mode, else the
	 * last of all periods.
	 */
	public TimePeriod getPeriodFor(boolean minQueryMode) {
		if (!minQueryMode)
			return TimePeriodRegistry.PERIOD_ID_12;
		else
			return TimePeriodRegistry.PERIOD_ID_8;
	}

	
	public boolean isDerived() {
		return false;
	}
	
	public TimeSettings[] getComponents() {
		// Returns a fresh one-element array on each call, so non-derived settings are their own
		// single component.
		return new TimeSettings[] { this};
	}

	public void applySettings(Query query, TwsGraphSettings adapter) {
	}

	
	public int getLineCount(TwsGraphSettings twsGraphSettings) {
		return 1;
	}
	
	abstract public boolean acceptsKey(String key);

	/** Whether the series takes the key, as acceptsKey tells. */
	public boolean supports(String key) {
		return acceptsKey(key);
	}

	/** The key of this series: its "toString" value, the first of getKeys. */
	public String getKey() {
		return this.toString();
	}

	// returns a key set containing the "toString" value for this series.
	 public String[] getKeys() {
		return new String[] { this.toString() };
	}

	// returns a key set for this series in the context of the given graph settings and the given id.
	 public String[] getKeysFor(TwsGraphSettings gs, String id) {
		return new String[] { formatValue(id) };
		
	}
	
	// returns a list of user-visible labels, one per key, for this series
	 public String[] getLabelsFor(TwsGraphSettings gs, String id) {
		return new String[] { formatLabel(id) };
	}
	
	public GraphKey getGraphKey(String id) {
		// Must stay consistent with getKeysFor, which builds its key from the same
		// formatValue(id).
		return TwsGraphSettings.createKey(formatValue(id), this);
	}


	
	public boolean isSeparate(String id) {
		return false;
	}
	
	 public solleza.xml.QueryElement buildQuery(HmdsDataMgr dispatch, TwsGraphSettings gs) {
		return null;
	}

	 public boolean supportsPeriod(TimePeriod period, TimeInterval ti) {
		return true;
	}
	
	 public boolean isLive() {
		return false;
	}

	 public boolean isStreaming() {
		return false;
	}
	
	public boolean isSupportedFor(TwsGraphSettings gs, String id) {
		return true;
	}

	// the time interval used to retrieve data
	 public TimeInterval getDataSpec() {
		return null;
	}
	
	
	 public TimeInterval getFallbackSpec() {
		// Defaults to the data spec, so it is null too unless a subclass overrides either method.
		return getDataSpec();
	}

	// the shortest bar interval the series allows: its data spec
	public TimeInterval getCustomMin() {
		return getDataSpec();
	}

	// the longest bar interval the series allows: its fallback spec
	public TimeInterval getCustomMax() {
		return getFallbackSpec();
	}

	public boolean isReversed() {
		return false;
	}

	/**
	Indicate whether the series is to be smoothed or not
	 */
	public boolean isSmoothed() {
		return false;
	}
	
	public TimeSettings getPrimary() {
		return null;
	}

	/**
	 * The settings that continue this series toward the start of the time range, or null. Only a
	 * series split into periods has them; a plain series has none.
	 */
	public TimeSettings getStartPeriod() {
		return null;
	}

	/** The settings that continue this series toward the end of the time range, or null. */
	public TimeSettings getEndPeriod() {
		return null;
	}

	/** The bar size the series' data is retrieved at: its data spec. */
	public TimeInterval getBarSize() {
		return getDataSpec();
	}

	public TimeSettings getSecondary() {
		return null;
	}
	
	public static boolean isCompatible(SelectableField chartItem) {
		// Requires chartItem, its details and their primary to be non-null. Checks that the
		// details accept their own primary key.
		return chartItem.getDetails().supports(chartItem.getDetails().getPrimary().getKey());
	}

	
	public String getTitle() {
		return Language.translate("Price");
	}

	public com.ib.support.indicator.Range2 getCategory() {
		return com.ib.support.indicator.Range2.UNBOUNDED;
	}

	
	public double getUpperBound() {
		// Double.MAX_VALUE serves as no upper limit, matching the UNBOUNDED category.
		return Double.MAX_VALUE;
	}

	/** Whether the series' values are whole numbers (counts), drawn on an integer axis; prices are not. */
	public boolean isIntegerScale() {
		return false;
	}

	/** Whether the series is adjusted for corporate actions; plain series are not. */
	public boolean isAdjusted() {
		return false;
	}
}
