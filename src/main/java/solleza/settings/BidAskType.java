/*
 * Describes the bid/ask chart type. It supplies display names and keys for a bid series and an ask
 * series, sets the query data values, builds the updaters that feed those series and recognizes
 * series keys that belong to it. Its paired type, YIELD_BID_ASK, names BID_ASK back as its base
 * type, so each type can reach the other. Several methods read or change the static
 * TimeSettings.flowState and AppFlags.flowToggle, so their results depend on the order in which
 * callers reach them.
 */
package solleza.settings;

import solleza.data.HighLowDataSeries;
import solleza.SelectableField;
import solleza.freechartbridge.ChartSeries;
import solleza.update.BarSeriesUpdater;
import solleza.update.BidAskUpdater;
import solleza.update.DualSeriesUpdater;
import solleza.update.IndexedSeriesUpdater;
import solleza.update.SeriesUpdater;
import solleza.xml.Query;

import jclient.Contract2;

import belvalio.chart.TwsGraphSettings;

import trader.common.tag.ActionTags;

import obtator.jutils.AppFlags;

class BidAskType extends BranchFlags {
	@Override public int getDataIndex() { return 2; }
	@Override public String getLookupName() { return "BID_ASK"; }
	@Override public boolean isBidAskPair() { return true; }
	@Override public String labelWithBase(String prefix) { return prefix + " " + ActionTags.BID_ASK.getText(); }
	@Override public int getSeriesCount(TwsGraphSettings settings) { return 2; }
	@Override public TimeSettings getPairedType() { return AppState.YIELD_BID_ASK; }

	@Override
	public String[] getSeriesNames() {
		return new String[] {
			ActionTags.BID.getText(),
			ActionTags.ASK.getText()
		};
	}

	/**
	 * Returns three entries although getSeriesCount reports two: bid, ask, then the parent's first
	 * prefixed name; with prefix "P" the first entry is "P " followed by the bid tag text.
	 */
	@Override
	public String[] getPrefixedSeriesNames(TwsGraphSettings settings, String prefix) {
		int flag = TimeSettings.flowState;
		String[] names = new String[] {
			prefix + " " + ActionTags.BID.getText(),
			prefix + " " + ActionTags.ASK.getText(),
			super.getPrefixedSeriesNames(settings, prefix)[0]
		};

		// advances the shared control-flow state while the toggle is set
		if (AppFlags.flowToggle) {
			flag++;
			TimeSettings.flowState = flag;
		}

		return names;
	}

	/**
	 * Keeps the same index layout as the names (0 bid, 1 ask, 2 the parent's first key) but uses
	 * tag keys instead of display texts.
	 */
	@Override
	public String[] getPrefixedSeriesKeys(TwsGraphSettings settings, String prefix) {
		int flag = TimeSettings.flowState;
		String[] keys = new String[] {
			prefix + " " + ActionTags.BID.getKey(),
			prefix + " " + ActionTags.ASK.getKey(),
			super.getPrefixedSeriesKeys(settings, prefix)[0]
		};

		// flips the shared toggle while the control-flow state is set
		if (flag != 0) {
			AppFlags.flowToggle = !AppFlags.flowToggle;
		}

		return keys;
	}

	@Override public boolean hasSecondarySeries() { return true; }

	@Override
	public TimeSettings[] getSubTypes() {
		return new TimeSettings[] {
			AppState.BID,
			AppState.ASK
		};
	}

	@Override public void applyBidQuery(Query query, TwsGraphSettings settings) { query.setData("Bid"); }
	@Override public void applyAskQuery(Query query, TwsGraphSettings settings) { query.setData("Ask"); }

	/**
	 * With flowState at zero, a key is accepted when it ends with the bid, ask or combined bid/ask
	 * tag key, tried in that order; "P " plus the ask key fails the first test and passes the
	 * second.
	 */
	@Override
	public boolean matchesSeriesKey(String key) {
		int flag = TimeSettings.flowState;
		boolean matches = key.endsWith(ActionTags.BID.getKey());

		// a non-zero control-flow state only checks the first suffix
		if (flag != 0) { return matches; }

		if (!matches) {
			matches = key.endsWith(ActionTags.ASK.getKey());

			if (!matches) {
				matches = key.endsWith(ActionTags.BID_ASK.getKey());
				if (!matches) { return false; }
			}
		}

		return true;
	}

	@Override public String toString() { return ActionTags.BID_ASK.getText(); }

	@Override public String suffixWithBase(String prefix) { return prefix + " " + ActionTags.BID_ASK.getKey(); }

	/**
	 * Builds an IndexedSeriesUpdater that reads data index 2 when requiresIndexedSeries holds for
	 * the field, and a plain BarSeriesUpdater otherwise.
	 */
	@Override
	public SeriesUpdater createSeries(SelectableField field, Contract2 contract, HighLowDataSeries data, boolean expired, ChartSeries column, long extra) {
		return requiresIndexedSeries(field)
			? new IndexedSeriesUpdater(field, contract, data, null, getDataIndex())
			: new BarSeriesUpdater(field, contract, data);
	}

	@Override
	public DualSeriesUpdater createDualSeries(SelectableField field, Contract2 contract, ChartSeries[] columns, boolean expired, ChartSeries bars) {
		// Needs at least two columns; the first two are passed on in order, with the contract's
		// info taken from contract.
		return new BidAskUpdater(field, contract.getContractInfo(), columns[0], columns[1]);
	}

	@Override public boolean isDefaultEnabled() { return isEnabled(); }

	@Override public String getShortLabel() { return "B/A"; }

	private BidAskType() {}

	/**
	 * Only this constructor can be called from outside the class; the token is not read.
	 */
	BidAskType(ConstructorToken token) { this(); }
}
