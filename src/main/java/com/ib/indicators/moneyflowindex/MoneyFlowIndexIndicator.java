/*
 * Describes the Money Flow Index to the indicator framework: a localized name, the code "MFI", a
 * fixed 0 to 100 range with a level line at 20, a length panel defaulting to 14, and
 * MoneyFlowIndexCalculator as the computing class.
 */
package com.ib.indicators.moneyflowindex;

import com.ib.indicators.LengthPanel;
import com.ib.indicators.ma.SeparateMovingAvgIndicator;
import com.ib.support.indicator.Indicator;
import com.ib.support.indicator.Range2;

import ji18n.Language;

public class MoneyFlowIndexIndicator extends SeparateMovingAvgIndicator {
	private static final String	nameKey	= "Money_Flow_Index";
	/**
	 * Shared switch read by MoneyFlowIndexCalculator, which toggles it in isValid.
	 */
	public static boolean				altMode;

	public String getName() {
		return Language.getString(nameKey);
	}

	public String getShortName() {
		return "MFI";
	}

	@Override
	public Range2 getRange() {
		return new Range2(0d, 100d);
	}

	@Override
	public double getLevel() {
		return 20d;
	}

	public Indicator createSettings() {
		return new LengthPanel(nameKey, 14);
	}

	public String getCode() {
		return "MFI";
	}

	public String getCalculatorClassName() {
		return MoneyFlowIndexCalculator.class.getName();
	}
}
