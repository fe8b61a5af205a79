/*
 * Defines the open-interest put/call ratio type, a three-series type whose update handler is a
 * PutCallRatioUpdater built from the inherited series array and last series for the current graph
 * settings.
 */
package solleza.settings;

import solleza.HmdsDataMgr;
import solleza.update.PutCallRatioUpdater;
import solleza.xml.UpdateHandler;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

class OpenInterestPutCallRatioType extends DynamicColorsListener {
	@Override public int getDataIndex() { return 13; }
	@Override protected String getBaseKey() { return "Option_Open_Interest_Put_Call_Ratio"; }
	@Override protected String getQualifiedBaseKey() { return super.getBaseKey(); }
	@Override public String getLookupName() { return "Put_Call_Ratio"; }
	@Override public String getDisplayName() { return Language.get("Put_Call_Ratio"); }
	@Override public int getSeriesCount(TwsGraphSettings settings) { return 3; }
	@Override public boolean isOptionType() { return false; }

	@Override
	public UpdateHandler createUpdate(HmdsDataMgr dataManager, TwsGraphSettings graphSettings) {
		return new PutCallRatioUpdater(buildSeriesArray(dataManager, graphSettings), getLastSeries(dataManager, graphSettings));
	}

	@Override
	public boolean isSelectedSeries(TwsGraphSettings graphSettings, String option) {
		// Only the third prefixed key counts as selected, so the keys array must hold at least
		// three entries or this throws ArrayIndexOutOfBoundsException.
		return option.equals(getPrefixedSeriesKeys(graphSettings, graphSettings.getSeriesPrefix())[2]);
	}

	private OpenInterestPutCallRatioType() { super(true, null); }

	OpenInterestPutCallRatioType(ConstructorToken token) { this(); }
}
