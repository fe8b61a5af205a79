package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import jutils.ContractDetails;

/**
 * Asks for the chart period plus the lead-in, counted back from the chart's end date (now when it has none).
 */
class FromEndStrategy extends TimeRangeStrategy {

	FromEndStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		// Seconds become millis for the period, e.g. 3600 becomes 3600000.
		chartSettings.getPeriod().writeTo(durationSeconds * 1000L, query);
		ContractDetails end = chartSettings.getEndDate();
		// Without an end date the query ends now and no end time is written.
		if (end == null) {
			TimeRangeStrategy.setEndNow(query);
			return;
		}
		TimeRangeStrategy.applyEndTime(end, query);
	}

	@Override
	public String toString() {
		return "FROM_END";
	}
}
