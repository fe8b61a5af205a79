package solleza.xml;

import java.util.Date;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

/**
 * Asks for the chart period plus the lead-in, counted on from startDate (now when there is none).
 */
class FromStartStrategy extends TimeRangeStrategy {

	FromStartStrategy() {
		super();
	}

	@Override
	public void apply(TwsGraphSettings graphSettings, TwsChartSettings chartSettings, Date startDate, Date endDate,
			long durationSeconds, Query query) {
		// Seconds become millis, e.g. 86400 becomes 86400000; the start date then anchors the
		// period.
		chartSettings.getPeriod().writeTo(durationSeconds * 1000L, query);
		TimeRangeStrategy.setStartDate(startDate, query);
	}

	@Override
	public String toString() {
		return "FROM_START";
	}
}
