package solleza.settings;

import solleza.HmdsDataMgr;
import solleza.SelectableField;
import solleza.data.HighLowDataSeries;
import solleza.freechartbridge.ChartSeries;
import solleza.update.SeriesUpdater;
import solleza.xml.UpdateHandler;

import jclient.Contract2;

import belvalio.chart.TwsGraphSettings;

/**
 * A kind of chart data series, known by its data index and lookup name: how its series are named
 * and keyed under a chart's prefix, and which keys belong to it. A plain kind has one series.
 */
abstract class BranchFlags {
	private final int dataIndex;
	private final boolean hasCallPut;
	private final TimeSettings baseType;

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
		return new String[] { prefix + " " + toString() };
	}

	public String[] getPrefixedSeriesKeys(TwsGraphSettings settings, String prefix) {
		return new String[] { prefix + " " + getLookupName() };
	}

	public boolean isSelectedSeries(TwsGraphSettings settings, String key) { return matchesSeriesKey(key); }

	public boolean matchesSeriesKey(String key) { return key != null && key.endsWith(getLookupName()); }

	public boolean matchesCallOrPutSuffix(String key) { return false; }

	public String labelWithBase(String prefix) { return prefix + " " + toString(); }

	public String suffixWithBase(String prefix) { return prefix + " " + getLookupName(); }

	public int getSeriesCount(TwsGraphSettings settings) { return 1; }

	public boolean hasSecondarySeries() { return false; }

	public boolean isOptionType() { return false; }

	public boolean usesOptionSeries() { return false; }
}
