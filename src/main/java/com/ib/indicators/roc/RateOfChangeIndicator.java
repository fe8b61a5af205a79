/*
 * Describes the Rate of Change indicator to the framework: its localized and short names, a
 * moving-average settings panel, and the calculator class, given by name, that does the
 * arithmetic.
 */
package com.ib.indicators.roc;

import com.ib.indicators.ma.MovingAverageSettings;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Indicator;

import ji18n.Language;

public class RateOfChangeIndicator extends SeparateMovingAvgIndicator {
	private static final String SHORT_NAME = "ROC";
	/**
	 * RateOfChangeCalculator takes its percentage path only while this is zero.
	 */
	public static int toggle;

	public String getDisplayName() {
		return Language.get("Rate_of_Change");
	}	

	public String getShortName() {
		return SHORT_NAME;
	}

	public Indicator createPanel() {
		return new MovingAverageSettings("Rate_of_Change");
	}

	public String getFullName() {
		return "Rate of Change";
	}

	public String getCalculatorClassName() {
		return RateOfChangeCalculator.class.getName();
	}
}
