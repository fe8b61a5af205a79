/*
 * Defines the option-volume put/call ratio type, a three-series type whose update handler is a
 * PutCallRatioUpdater built from the inherited series array and last series for the current graph
 * settings.
 */
package solleza.settings;

import solleza.HmdsDataMgr;
import solleza.update.PutCallRatioUpdater;
import solleza.xml.UpdateHandler;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

class OptionVolumePutCallRatioType extends OptionVolumeBase {
	@Override public int getDataIndex() { return 14; }
	@Override protected String getBaseKey() { return "Option_Volume_Put_Call_Ratio"; }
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
		// Only the third prefixed key counts as selected; with fewer than three keys this throws
		// ArrayIndexOutOfBoundsException.
		return option.equals(getPrefixedSeriesKeys(graphSettings, graphSettings.getSeriesPrefix())[2]);
	}

	private OptionVolumePutCallRatioType() { super(true, null); }

	OptionVolumePutCallRatioType(ConstructorToken token) { this(); }
}
