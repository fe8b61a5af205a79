package feature.company.fundamentals.data.consensus;

import java.util.List;

import mivalia.Util;

import org.w3c.dom.Element;

/**
 * One fiscal period of a measure: A for a fiscal year, Q for a quarter, with the estimates made
 * for it, or the value reported for it.
 */
public class ValueItem {
	private final String periodType;
	private final String fiscalYear;
	private final String fiscalMonth;
	private final MeasureList measures;
	private final ConsensusValue consensusValue;

	public ValueItem(Element period) {
		this.periodType = Util.getAttribute(period, "periodType");
		this.fiscalYear = Util.getAttribute(period, "fYear");
		this.fiscalMonth = Util.getAttribute(period, "endMonth");
		this.measures = ConsensusData.measures(period);
		// Only the first ActValue counts; its text is trimmed, and with none the reported value
		// stays null.
		List<Element> actual = ConsensusData.elements(period, "ActValue");
		this.consensusValue = actual.isEmpty() ? null : new ConsensusValue(Util.getText(actual.get(0)).trim());
	}

	/** @return A for a fiscal year, Q for a quarter */
	public String getPeriodType() {
		return periodType;
	}

	public String getFiscalYear() {
		return fiscalYear;
	}

	/** @return the month the period ends in, 1 to 12 */
	public String getFiscalMonth() {
		return fiscalMonth;
	}

	/** @return the name the period is shown and matched by, its fiscal year */
	public String getPeriodName() {
		return fiscalYear;
	}

	/** @return the quarter of the year that the period ends in, 1 to 4 */
	public String getQuarter() {
		try {
			// Months 1 to 3 give 1, 4 to 6 give 2, 12 gives (12 + 2) / 3 = 4; the range isn't
			// checked, so 13 gives 5.
			return String.valueOf((Integer.parseInt(fiscalMonth.trim()) + 2) / 3);
		} catch (RuntimeException e) {
			return "";
		}
	}

	public MeasureList getMeasures() {
		return measures;
	}

	/** @return the value reported for the period, or null while there is none */
	public ConsensusValue getConsensusValue() {
		return consensusValue;
	}
}
