package feature.company.fundamentals.types;

import feature.company.fundamentals.data.PeriodType;

/**
 * The period choice of the financial statements page: annual or interim figures. A selection
 * holds the chosen option under KEY.
 */
public class PeriodOption {
	public static final String KEY = "period";

	private final PeriodType periodType;

	public PeriodOption(PeriodType periodType) {
		// The period type is not checked; a null one makes toString throw.
		this.periodType = periodType;
	}

	public PeriodType getPeriodType() {
		return periodType;
	}

	public String toString() {
		return periodType.getLabel();
	}
}
