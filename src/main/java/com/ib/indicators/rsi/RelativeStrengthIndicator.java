/*
 * Describes the RSI indicator to the framework: localized and short names, a fixed 0 to 100 value
 * range, a default period of 20, a moving-average settings panel, and the calculator class given
 * by name.
 */
package com.ib.indicators.rsi;

import com.ib.indicators.ma.MovingAverageSettings;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.Range2;

import ji18n.Language;

public class RelativeStrengthIndicator extends SeparateMovingAvgIndicator {
	private static final String SHORT_NAME = "RSI";
	public static boolean toggle;

	public String getDisplayName() {
		return Language.get("Relative_Strength_Ind");
	}

	public String getShortName() {
		return SHORT_NAME;
	}

	@Override
	public Range2 getValueRange() {
		return new Range2(0.0, 100.0);
	}

	@Override
	public double getDefaultPeriod() {
		return 20.0;
	}

	public Indicator createPanel() {
		return new MovingAverageSettings("Relative_Strength_Ind");
	}

	public String getFullName() {
		return SHORT_NAME;
	}

	public String getCalculatorClassName() {
		return RelativeStrengthCalculator.class.getName();
	}
}
