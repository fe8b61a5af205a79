/*
 * Declares pivot points as an overlay on the price chart with five custom-drawn outputs. They are
 * ordered R2, R1, PP, S1, S2, the same order PivotPointsCalculator writes them. Each label is the
 * short name plus the primary series name with a level suffix. getOutputTypes and getLabels also
 * flip the shared PivotPointsPanel.altMode and AppFlags.flag, which changes how
 * PivotPointsCalculator branches on later calls.
 */
package com.ib.indicators.pivot;

import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.IndicatorParams;
import com.ib.support.indicator.Level2;
import com.ib.support.indicator.Mode;
import com.ib.support.indicator.Range2;

import ji18n.Language;

import obtator.jutils.AppFlags;

public class PivotPointsIndicator implements IBIndicator {
	public String getName() { return Language.getString("Pivot_points"); }

	public String getShortName() { return "Pivot point"; }

	public boolean isSeparate() { return false; }

	public Mode[] getInputTypes() { return new Mode[] { Mode.OFF }; }

	public Level2[] getOutputTypes() {
		boolean altRoute = PivotPointsPanel.altMode;
		Level2[] result = new Level2[5];
		result[0] = Level2.CUSTOM;
		result[1] = Level2.CUSTOM;
		result[2] = Level2.CUSTOM;
		result[3] = Level2.CUSTOM;
		result[4] = Level2.CUSTOM;
		// While AppFlags.flag is set, each call toggles PivotPointsPanel.altMode.
		if (AppFlags.flag)
			PivotPointsPanel.altMode = !altRoute;
		return result;
	}

	public Range2 getRange() { return Range2.UNBOUNDED; }

	public double getLevel() { return Double.MAX_VALUE; }

	public String getTitle() { return getShortName(); }

	public String getLabel(String _primaryName, IndicatorParams _params) { return formatLabel(_primaryName); }

	/**
	 * With primary name X the first label is "Pivot point X (R2)"; the params play no part in the
	 * text.
	 */
	public String[] getLabels(String _primaryName, IndicatorParams _params) {
		boolean altRoute = PivotPointsPanel.altMode;
		String[] result = new String[5];
		String res = buildBaseLabel(_primaryName, _params);
		result[0] = res + " (R2)";
		result[1] = res + " (R1)";
		result[2] = res + " (PP)";
		result[3] = res + " (S1)";
		result[4] = res + " (S2)";
		// In alt mode each call toggles AppFlags.flag.
		if (altRoute)
			AppFlags.flag = !AppFlags.flag;
		return result;
	}

	protected String formatLabel(String _primaryName) { return getShortName() + " " + _primaryName; }

	private String buildBaseLabel(String _primaryName, IndicatorParams _params) { return getLabel(_primaryName, _params); }

	public Indicator createSettings() { return new PivotPointsPanel(); }

	public String getCode() { return "Pivot Points"; }

	public String getCalculatorClassName() { return PivotPointsCalculator.class.getName(); }
}
