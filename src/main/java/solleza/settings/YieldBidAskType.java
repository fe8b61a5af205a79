/*
 * Describes the yield version of the bid/ask chart type. It provides bid-yield and ask-yield
 * series names and keys, BidYield and AskYield query data and key matching, and it returns BID_ASK
 * as its base type. It builds no updaters: createSeries and createDualSeries both return null for
 * any input. Only matchesSeriesKey reads the static TimeSettings.flowState.
 */
package solleza.settings;

import solleza.data.HighLowDataSeries;
import solleza.SelectableField;
import solleza.freechartbridge.ChartSeries;
import solleza.update.DualSeriesUpdater;
import solleza.update.SeriesUpdater;
import solleza.xml.Query;

import jclient.Contract2;

import belvalio.chart.TwsGraphSettings;

import trader.common.tag.ActionTags;

class YieldBidAskType extends BranchFlags {
	@Override public int getDataIndex() { return 24; }
	@Override public String getLookupName() { return "YIELD_BID_ASK"; }
	@Override public boolean isYieldPair() { return true; }
	@Override public TimeSettings getBaseType() { return AppState.BID_ASK; }
	@Override public int getSeriesCount(TwsGraphSettings settings) { return 2; }
	@Override public boolean hasSecondarySeries() { return true; }

	@Override
	public TimeSettings[] getSubTypes() {
		return new TimeSettings[] {
			AppState.YIELD_BID,
			AppState.YIELD_ASK
		};
	}

	@Override public String labelWithBase(String prefix) { return prefix + " " + ActionTags.YIELD_BID_ASK.getText(); }
	@Override public String suffixWithBase(String prefix) { return prefix + " " + ActionTags.YIELD_BID_ASK.getKey(); }

	@Override public String toString() { return ActionTags.YIELD_BID_ASK.getText(); }

	/**
	 * The display name is the plain yield text, while toString gives the combined yield bid/ask
	 * text.
	 */
	@Override public String getDisplayName() { return ActionTags.YIELD.getText(); }

	@Override
	public SeriesUpdater createSeries(SelectableField field, Contract2 contract, HighLowDataSeries data, boolean expired, ChartSeries column, long extra) {
		return null;
	}

	@Override
	public DualSeriesUpdater createDualSeries(SelectableField field, Contract2 contract, ChartSeries[] columns, boolean expired, ChartSeries bars) {
		return null;
	}

	@Override public boolean isYieldType() { return true; }

	@Override public boolean isDefaultEnabled() { return isEnabled(); }

	@Override
	public String[] getSeriesNames() {
		return new String[] {
			ActionTags.BID_YIELD.getText(),
			ActionTags.ASK_YIELD.getText()
		};
	}

	@Override
	public String[] getPrefixedSeriesNames(TwsGraphSettings settings, String prefix) {
		// Returns three entries although getSeriesCount reports two: bid yield, ask yield, then
		// the parent's first prefixed name.
		return new String[] {
			prefix + " " + ActionTags.BID_YIELD.getText(),
			prefix + " " + ActionTags.ASK_YIELD.getText(),
			super.getPrefixedSeriesNames(settings, prefix)[0]
		};
	}

	@Override
	public String[] getPrefixedSeriesKeys(TwsGraphSettings settings, String prefix) {
		// Uses the same index layout as the names, with tag keys instead of display texts.
		return new String[] {
			prefix + " " + ActionTags.BID_YIELD.getKey(),
			prefix + " " + ActionTags.ASK_YIELD.getKey(),
			super.getPrefixedSeriesKeys(settings, prefix)[0]
		};
	}

	@Override public void applyBidQuery(Query query, TwsGraphSettings settings) { query.setData("BidYield"); }
	@Override public void applyAskQuery(Query query, TwsGraphSettings settings) { query.setData("AskYield"); }

	@Override
	public boolean matchesSeriesKey(String key) {
		// With flowState at zero, a key is accepted when it ends with the bid-yield key, the
		// ask-yield key or the BID_ASK tag key, tried in that order; any other suffix returns
		// false.
		int flag = TimeSettings.flowState;
		boolean matches = key.endsWith(ActionTags.BID_YIELD.getKey());

		// a non-zero control-flow state only checks the first suffix
		if (flag != 0) { return matches; }

		if (!matches) {
			matches = key.endsWith(ActionTags.ASK_YIELD.getKey());

			if (!matches) {
				matches = key.endsWith(ActionTags.BID_ASK.getKey());
				if (!matches) { return false; }
			}
		}

		return true;
	}

	private YieldBidAskType() {}

	/**
	 * Only this constructor can be called from outside the class; the token is not read.
	 */
	YieldBidAskType(ConstructorToken token) { this(); }
}
