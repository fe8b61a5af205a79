package solleza.settings;

import solleza.HmdsDataMgr;
import solleza.SelectableField;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.update.DualSeriesUpdater;
import solleza.update.MultiSeriesUpdater;
import solleza.update.SeriesUpdater;
import solleza.xml.Query;
import solleza.xml.UpdateHandler;

import jclient.Contract2;
import jclient.Instrument2;

import belvalio.chart.TwsGraphSettings;

/**
 * A kind of chart data series, known by its data index and lookup name: how its series are named
 * and keyed under a chart's prefix, and which keys belong to it. A plain kind has one series; a
 * pair (such as bid/ask) has two sub-kinds, asked for by two queries.
 */
abstract class BranchFlags extends TimeSettings {
	private final int dataIndex;
	private final boolean hasCallPut;
	private final TimeSettings baseType;

	/** A kind that gives its data index and names by overriding their getters. */
	BranchFlags() {
		// Gives index 0, no call/put and no base type; a subclass using this constructor overrides
		// getDataIndex and the naming getters.
		this(0, false, null);
	}

	BranchFlags(int dataIndex, boolean hasCallPut, TimeSettings baseType) {
		this.dataIndex = dataIndex;
		this.hasCallPut = hasCallPut;
		this.baseType = baseType;
	}

	public int getDataIndex() { return dataIndex; }

	/** Whether the kind shows call and put series. */
	public boolean hasCallPut() { return hasCallPut; }

	/** The time settings the kind is based on; null when it stands alone. */
	public TimeSettings getBaseType() { return baseType; }

	/**
	 * The simple class name is the lookup name. Renaming a subclass therefore changes its series
	 * keys and what matchesSeriesKey accepts.
	 */
	public String getLookupName() { return getClass().getSimpleName(); }

	public String getDisplayName() { return toString(); }

	/** The kind of data; null when the kind belongs to none. */
	public ChartOrder getDataKind() { return null; }

	/** The handler of the kind's updates; a plain kind needs none. */
	public UpdateHandler createUpdate(HmdsDataMgr dataManager, TwsGraphSettings graphSettings) { return null; }

	/** The updater of a series of the kind's own; a kind fed through its update handler has none. */
	public SeriesUpdater createSeries(SelectableField field, Contract2 contract, HighLowDataSeries data, boolean visible,
			ChartSeries column, long window) {
		return null;
	}

	public String[] getSeriesNames() { return new String[] { toString() }; }

	public String[] getPrefixedSeriesNames(TwsGraphSettings settings, String prefix) {
		// Names use the shown name, keys the lookup name, each after the prefix and a space.
		// Example: prefix "X" with lookup name "Trades" gives the key "X Trades".
		return new String[] { prefix + " " + toString() };
	}

	public String[] getPrefixedSeriesKeys(TwsGraphSettings settings, String prefix) {
		return new String[] { prefix + " " + getLookupName() };
	}

	public boolean isSelectedSeries(TwsGraphSettings settings, String key) { return matchesSeriesKey(key); }

	/**
	 * This is a suffix match: any key ending in the lookup name is accepted, whatever its prefix.
	 * A null key never matches.
	 */
	public boolean matchesSeriesKey(String key) { return key != null && key.endsWith(getLookupName()); }

	public boolean matchesCallOrPutSuffix(String key) { return false; }

	public String labelWithBase(String prefix) { return prefix + " " + toString(); }

	public String suffixWithBase(String prefix) { return prefix + " " + getLookupName(); }

	/**
	 * One series for a plain kind, matching the single entry of getSeriesNames and of the prefixed
	 * names and keys.
	 */
	public int getSeriesCount(TwsGraphSettings settings) { return 1; }

	public boolean hasSecondarySeries() { return false; }

	public boolean isOptionType() { return false; }

	public boolean usesOptionSeries() { return false; }

	/** Whether the kind is a pair of bid and ask series. */
	public boolean isBidAskPair() { return false; }

	/** Whether the kind is a pair of yield series. */
	public boolean isYieldPair() { return false; }

	/** Whether the kind shows yields rather than prices. */
	public boolean isYieldType() { return false; }

	/** The kind paired with this one (bid/ask with its yield variant); null for none. */
	public TimeSettings getPairedType() { return null; }

	/** The two sub-kinds of a pair, each asked for by its own query; null for a plain kind. */
	public TimeSettings[] getSubTypes() { return null; }

	/** Sets the data the first query of the kind asks for; a plain kind adds nothing. */
	public void applyBidQuery(Query query, TwsGraphSettings settings) { }

	/** Sets the data the second query of a pair asks for. */
	public void applyAskQuery(Query query, TwsGraphSettings settings) { }

	/** The updater of both series of a pair; a plain kind has none. */
	public DualSeriesUpdater createDualSeries(SelectableField field, Contract2 contract, ChartSeries[] columns, boolean visible,
			ChartSeries bars) {
		return null;
	}

	/** Whether the kind is offered; a plain kind always is. */
	public boolean isDefaultEnabled() { return true; }

	/** The short label of the kind, such as on a legend. */
	public String getShortLabel() { return toString(); }

	/**
	 * Whether a field shows the kind as one column of another kind's data, so that its updater
	 * reads the column of the kind's data index; a field of the kind itself takes the bars.
	 */
	protected boolean requiresIndexedSeries(SelectableField field) {
		// The comparison is by identity: a field whose details are this very kind takes the bars,
		// and any other non-null details mean a column. A null field or null details count as not
		// indexed.
		return field != null && field.getDetails() != null && field.getDetails() != this;
	}

	// TimeSettings, in the terms of the kind

	@Override
	public int getId() { return getDataIndex(); }

	/**
	 * The TimeSettings name is the lookup name, so both views key a series the same way.
	 */
	@Override
	public String getName() { return getLookupName(); }

	@Override
	public boolean isAvailable() { return isDefaultEnabled(); }

	/**
	 * formatValue gives the key form and formatLabel the shown form of a prefixed series.
	 */
	@Override
	public String formatValue(String str) { return suffixWithBase(str); }

	@Override
	public String formatLabel(String str) { return labelWithBase(str); }

	@Override
	public boolean acceptsKey(String key) { return matchesSeriesKey(key); }

	/**
	 * The first query carries the bid part and applySettings the ask part; a plain kind adds
	 * nothing to either.
	 */
	@Override
	public void prepareQuery(Query query, TwsGraphSettings settings) { applyBidQuery(query, settings); }

	/** The second query of a pair asks for the second sub-kind. */
	@Override
	public void applySettings(Query query, TwsGraphSettings settings) { applyAskQuery(query, settings); }

	/** A pair is made of its two sub-kinds, once they are known; a plain kind of itself. */
	@Override
	public TimeSettings[] getComponents() {
		// The kind's own sub-kinds are returned only when both are set. Until then the parent's
		// components are used, so no null sub-kind is handed out.
		TimeSettings[] parts = getSubTypes();
		if (parts == null) {
			return super.getComponents();
		}
		for (TimeSettings part : parts) {
			if (part == null) {
				return super.getComponents();
			}
		}
		return parts;
	}

	@Override
	public SeriesUpdater createUpdater(final SelectableField highLow, final Instrument2 instrument, HighLowDataSeries src, boolean all,
			ChartSeries set, long min) {
		// A null instrument passes a null contract on rather than failing.
		return createSeries(highLow, instrument == null ? null : instrument.getContractDetails(), src, all, set, min);
	}

	@Override
	public MultiSeriesUpdater createMultiUpdater(final SelectableField highLow, final Instrument2 instrument, ChartSeries[] edges, boolean template,
			ChartSeries extra) {
		// A null instrument passes a null contract on, as in createUpdater.
		return createDualSeries(highLow, instrument == null ? null : instrument.getContractDetails(), edges, template, extra);
	}
}
