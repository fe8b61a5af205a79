package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;

/**
 * Sends the visible range plus the lead-in as a length, ending at endDate.
 */
class LengthStrategy extends TimeRangeStrategy {

	LengthStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		// false keeps any part of the range that lies in the future in the length.
		TimeRangeStrategy.applyTimeLength(chartSettings, startDate, endDate, durationSeconds, query, false);
		// endDate must not be null; its millis become the query's end time.
		TimeRangeStrategy.applyEndTime(new ContractDetails(endDate.getTime()), query);
	}

	@Override
	public String toString() {
		return "LENGTH";
	}
}
