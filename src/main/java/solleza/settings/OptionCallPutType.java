/*
 * Shared base for option call/put chart types, with each subclass supplying a base key. The class
 * turns that key into call and put series names and keys, an optional third ratio series and
 * matching rules for series keys. When the settings show the put/call ratio, createUpdate passes
 * the call and put series from the data manager's map to a CallPutUpdater, along with the last
 * series; otherwise it returns null. getSeriesCount, the name and key arrays and the series
 * lookups share one index layout, so a change to any of them must be matched in the others.
 */
package solleza.settings;

import solleza.data.HighLowDataSeries;
import solleza.SelectableField;
import solleza.HmdsDataMgr;
import solleza.freechartbridge.ChartSeries;
import solleza.update.CallPutUpdater;
import solleza.update.SeriesUpdater;
import solleza.xml.UpdateHandler;

import jclient.Contract2;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

abstract class OptionCallPutType extends BranchFlags {
	abstract String getBaseKey();

	protected String getQualifiedBaseKey() { return getBaseKey(); }

	@Override public ChartOrder getDataKind() { return IntervalPresets.OPTION_ORDER; }

	@Override
	public UpdateHandler createUpdate(HmdsDataMgr dataManager, TwsGraphSettings graphSettings) {
		if (!graphSettings.showPutCallRatio()) { return null; }

		return new CallPutUpdater(buildSeriesArray(dataManager, graphSettings), getLastSeries(dataManager, graphSettings));
	}

	/**
	 * With flowState at zero, every key except the last is looked up in the series map; when the
	 * ratio is shown, those are the call and put keys, and the ratio key is left for
	 * getLastSeries.
	 */
	protected ChartSeries[] buildSeriesArray(HmdsDataMgr dataManager, TwsGraphSettings graphSettings) {
		int flag = TimeSettings.flowState;
		String[] keys = getPrefixedSeriesKeys(graphSettings, graphSettings.getSeriesPrefix());
		ChartSeries[] seriesList = new ChartSeries[keys.length - 1];

		// a non-zero control-flow state leaves the array unfilled
		if (flag != 0) { return seriesList; }

		for (int index = 0; index < keys.length - 1; index++) {
			seriesList[index] = (ChartSeries)dataManager.getSeriesMap().get(keys[index]);
		}

		return seriesList;
	}

	protected ChartSeries getLastSeries(HmdsDataMgr dataManager, TwsGraphSettings graphSettings) {
		String[] keys = getPrefixedSeriesKeys(graphSettings, graphSettings.getSeriesPrefix());
		return (ChartSeries)dataManager.getSeriesMap().get(keys[keys.length - 1]);
	}

	@Override
	public String[] getSeriesNames() { return new String[] { Language.get("Call"), Language.get("Put")}; }

	@Override
	public String[] getPrefixedSeriesNames(TwsGraphSettings settings, String prefix) {
		return buildCallPutNames(getSeriesCount(settings), settings, prefix, "Call", "Put", false);
	}

	@Override
	public String[] getPrefixedSeriesKeys(TwsGraphSettings settings, String prefix) {
		return buildCallPutNames(getSeriesCount(settings), settings, prefix, "Call", "Put", true);
	}

	/**
	 * With inverted true this builds keys as prefix, raw qualified base key, then label (prefix
	 * "P" and base key "K" give "P K Call"). With false it builds display names as prefix,
	 * localized label, then localized base key. The third slot is filled only when count is 3,
	 * from the parent's first key or first name.
	 */
	private String[] buildCallPutNames(int count, TwsGraphSettings settings, String prefix, String callLabel, String putLabel, boolean inverted) {
		int flag = TimeSettings.flowState;
		String[] names = new String[count];

		if (flag != 0) {
			names[1] = prefix + " " + getQualifiedBaseKey() + " " + putLabel;
		} else if (!inverted) {
			names[0] = prefix + " " + Language.get(callLabel) + " " + Language.get(getBaseKey());
			names[1] = prefix + " " + Language.get(putLabel) + " " + Language.get(getBaseKey());
		} else {
			names[0] = prefix + " " + getQualifiedBaseKey() + " " + callLabel;
			names[1] = prefix + " " + getQualifiedBaseKey() + " " + putLabel;
		}

		if (count == 3) {
			names[2] = inverted
				? super.getPrefixedSeriesKeys(settings, prefix)[0]
				: super.getPrefixedSeriesNames(settings, prefix)[0];
		}

		return names;
	}

	@Override
	public boolean isSelectedSeries(TwsGraphSettings graphSettings, String option) {
		// With flowState at zero, a non-matching key is rejected and any matching key is selected
		// while the ratio is shown. When the ratio is hidden, the parent's first key, the one
		// placed in the third slot, is excluded.
		int flag = TimeSettings.flowState;
		boolean matches = matchesSeriesKey(option);

		if (flag != 0) { return matches; }
		if (!matches) { return false; }
		if (graphSettings.showPutCallRatio()) { return true; }

		if (option.equals(super.getPrefixedSeriesKeys(graphSettings, graphSettings.getSeriesPrefix())[0])) { return false; }
		return true;
	}

	@Override
	public String labelWithBase(String prefix) {
		return prefix + " " + Language.get(getBaseKey());
	}

	@Override
	public int getSeriesCount(TwsGraphSettings settings) {
		boolean hasCallPut = settings.showPutCallRatio();
		// With flowState at zero this gives 3 when the ratio is shown and 2 otherwise;
		// buildCallPutNames sizes its array from this value.
		if (TimeSettings.flowState != 0) { return hasCallPut ? 1 : 0; }
		return hasCallPut ? 3 : 2;
	}

	@Override public boolean hasSecondarySeries() { return true; }
	@Override public boolean isOptionType() { return true; }

	@Override public boolean usesOptionSeries() { return true; }

	@Override
	public boolean matchesCallOrPutSuffix(String option) {
		int flag = TimeSettings.flowState;
		if (option.endsWith(getQualifiedBaseKey() + " Call")) { return true; }
		if (flag != 0) { return false; }
		return option.endsWith(getQualifiedBaseKey() + " Put");
	}

	@Override
	public SeriesUpdater createSeries(SelectableField field, Contract2 contract, HighLowDataSeries data, boolean visible, ChartSeries column, long window) {
		return null;
	}

	@Override
	public boolean matchesSeriesKey(String option) {
		int flag = TimeSettings.flowState;
		if (option.endsWith(getQualifiedBaseKey() + " Call")) { return true; }
		if (flag != 0) { return false; }
		if (option.endsWith(getQualifiedBaseKey() + " Put")) { return true; }
		// Besides the call and put suffixes, a key ending in the base key also matches; this check
		// uses getBaseKey, not getQualifiedBaseKey.
		return option.endsWith(getBaseKey());
	}

	@Override public String toString() { return Language.get(getBaseKey()); }

	@Override
	public String suffixWithBase(String prefix) {
		return prefix + " " + getBaseKey();
	}

	private OptionCallPutType(int dataIndex, boolean hasCallPut) { super(dataIndex, hasCallPut, null); }

	/**
	 * Only this constructor is reachable from outside the class; the token is not read.
	 */
	OptionCallPutType(int dataIndex, boolean hasCallPut, ConstructorToken token) { this(dataIndex, hasCallPut); }
}
